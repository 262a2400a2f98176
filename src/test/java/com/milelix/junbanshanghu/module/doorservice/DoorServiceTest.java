/*
 * Opens the door-to-door service merchant screens directly with Robolectric and checks their local
 * behaviour: pickers, dialogs, visibility toggles, background drawables, activity results and two
 * uploads. open builds and sets up an activity with a default intent, background reads which
 * resource a view's background was created from, and pick taps an entry in the list of the dialog
 * shown last. setUp resets the backend and stores an access token in SpUtils before any screen
 * opens. Only three tests give TestBackend a reply; the others depend only on what the screens do
 * locally.
 */
package com.milelix.junbanshanghu.module.doorservice;

import static com.milelix.junbanshanghu.module.notice.Flow.click;
import static com.milelix.junbanshanghu.module.notice.Flow.next;
import static com.milelix.junbanshanghu.module.notice.Flow.ok;
import static com.milelix.junbanshanghu.module.notice.Flow.row;
import static com.milelix.junbanshanghu.module.notice.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.doorservice.activity.DianpuFenleiActivity;
import com.milelix.junbanshanghu.module.doorservice.activity.DianpuShujuActivity;
import com.milelix.junbanshanghu.module.doorservice.activity.EditDetailsActivity;
import com.milelix.junbanshanghu.module.doorservice.activity.FabuShangpinActivity;
import com.milelix.junbanshanghu.module.doorservice.activity.JiangkangrenzhengActivity;
import com.milelix.junbanshanghu.module.doorservice.activity.PiliangGuanliActivity;
import com.milelix.junbanshanghu.module.doorservice.activity.ShaixuanActivity;
import com.milelix.junbanshanghu.module.doorservice.activity.ShangmenRenyuanActivity;
import com.milelix.junbanshanghu.module.doorservice.activity.YingyeSetActivity;
import com.milelix.junbanshanghu.module.notice.Flow;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Door-to-door service merchant screens, started by the host as nothing else starts them. */
@RunWith(RobolectricTestRunner.class)
public class DoorServiceTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        // The token is stored before any screen is built, since open creates and resumes the
        // activity at once.
        SpUtils.put(context, "access_token", "tok-1");
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup drives the activity through create, start and resume, so its views and any dialogs
        // it shows are ready when this returns.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static int background(View view) {
        // Tests compare this id with R.mipmap ids to tell which state a background shows.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Picks the entry at index of the bottom string picker (SelectStringsDialog) shown last. */
    private static void pick(int index) {
        // This takes whatever dialog was shown last, so it must be called right after the tap that
        // opens the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        click(row(picker.findViewById(R.id.selectRecycler), index));
    }

    @Test
    public void publishingGoodsSetsPricingAndBookingAndOpensDetailsAndCategories() {
        FabuShangpinActivity publish = open(FabuShangpinActivity.class);
        assertEquals("发布商品", text(publish, R.id.title));
        click(publish, R.id.tvClickSF);
        // Entry 1 of the pricing picker shows the first pricing block and hides the second.
        pick(1);
        assertEquals("多种规格", text(publish, R.id.tvClickSF));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.llShoufeiShow1).getVisibility());
        assertEquals(View.GONE, publish.findViewById(R.id.llShoufeiShow2).getVisibility());
        click(publish, R.id.tvClickSZ);
        pick(1);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.llJiedanShow1).getVisibility());
        // Tapping the price difference icon shows its block.
        click(publish, R.id.ivClickChajia);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.llChajiaShow1).getVisibility());

        click(publish, R.id.tvClickxq);
        EditDetailsActivity details = next(publish, EditDetailsActivity.class);
        assertEquals("编辑服务详情", text(details, R.id.title));
        click(publish, R.id.tvClickDP);
        DianpuFenleiActivity categories = next(publish, DianpuFenleiActivity.class);
        assertEquals("店铺分类", text(categories, R.id.title));
        // Tapping the first category row opens an action dialog whose first entry is edit.
        click(categories, R.id.rlClick1);
        View actions = Flow.dialog(categories);
        assertEquals("编辑", text(row(actions.findViewById(R.id.rv), 0), R.id.tvName));
    }

    @Test
    public void businessHoursChooseDaysAndAllSlots() {
        YingyeSetActivity hours = open(YingyeSetActivity.class);
        assertEquals("营业设置", text(hours, R.id.title));
        click(hours, R.id.tvClickJiedanri);
        RecyclerView days = Flow.dialog(hours).findViewById(R.id.rv);
        // Tapping the first day gives its icon the free4 background, while the second day keeps
        // free5.
        click(row(days, 0));
        assertEquals(R.mipmap.free4, background(row(days, 0).findViewById(R.id.iv)));
        assertEquals(R.mipmap.free5, background(row(days, 1).findViewById(R.id.iv)));
        click(Flow.dialog(hours).findViewById(R.id.tv_confirm));

        click(hours, R.id.tvClickShiduan);
        View slots = Flow.dialog(hours);
        RecyclerView grid = slots.findViewById(R.id.rv);
        // The slot grid holds 48 entries, and select all marks the last one, index 47, with
        // serviceset1 and relabels itself.
        assertEquals(48, grid.getAdapter().getItemCount());
        click(slots.findViewById(R.id.tvChoose));
        assertEquals("取消全选", text(slots, R.id.tvChoose));
        assertEquals(R.mipmap.serviceset1, background(row(grid, 47).findViewById(R.id.ll1)));
    }

    @Test
    public void staffAreFilteredGivenAStateAndUploadAHealthCertificate() throws Exception {
        // The state picker is filled from one dictionary entry.
        TestBackend.answer("dict-data/getDictDataListByDictType", ok("[{\"dictLabel\":\"休假\",\"dictValue\":\"1\"}]"));
        ShangmenRenyuanActivity staff = open(ShangmenRenyuanActivity.class);
        click(staff, R.id.tvZhuangtai);
        View states = Flow.dialog(staff);
        click(states.findViewById(R.id.tvOK));
        // Confirming with nothing chosen shows a toast and keeps the dialog open; choosing row 0
        // and confirming detaches it.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(row(states.findViewById(R.id.rv_list), 0));
        click(states.findViewById(R.id.tvOK));
        assertTrue(!states.isAttachedToWindow());

        click(staff, R.id.tvShaixuan);
        ShaixuanActivity filter = next(staff, ShaixuanActivity.class);
        RecyclerView groups = filter.findViewById(R.id.recycler);
        assertEquals("实名认证", text(row(groups, 0), R.id.filterTitle));
        // The first option of the first filter group is chosen; submitting finishes the screen
        // with evaluate 1 in the result intent.
        click(row(row(groups, 0).findViewById(R.id.filterRecycler), 0));
        click(filter.findViewById(R.id.submit));
        assertTrue(filter.isFinishing());
        assertEquals(1, shadowOf(filter).getResultIntent().getIntExtra("evaluate", -1));

        // A three-byte temp photo is enough, since only its file name is checked in the upload
        // body.
        File photo = File.createTempFile("health", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        TestBackend.answer("file/upload", ok("{\"path\":\"http://localhost/health.jpg\"}"));
        JiangkangrenzhengActivity health = open(JiangkangrenzhengActivity.class);
        assertEquals("健康证", text(health, R.id.title));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // The chosen media is delivered as an activity result with request code 188, and the
        // upload request must contain the photo's name.
        shadowOf(health).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        TestBackend.waitFor(() -> !TestBackend.requests("file/upload").isEmpty());
        assertTrue(TestBackend.requests("file/upload").get(0).getBody().readUtf8().contains(photo.getName()));
    }

    @Test
    public void staffFilterIsOpenedForTheResultItHands() {
        ShangmenRenyuanActivity staff = open(ShangmenRenyuanActivity.class);
        click(staff, R.id.tvShaixuan);
        // The filter screen is started for a result with request code 1.
        assertEquals(1, shadowOf(staff).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void detailPicturesUploadedCloseTheLoadingDialog() throws Exception {
        File photo = File.createTempFile("detail", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // batchUpload replies with one URL; once the upload request is recorded, the loading
        // dialog must be closed.
        TestBackend.answer("filesApi/batchUpload", ok("[{\"url\":\"http://localhost/detail.jpg\"}]"));
        EditDetailsActivity details = open(EditDetailsActivity.class);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(details).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        click(details, R.id.tvFinish);
        TestBackend.waitFor(() -> !TestBackend.requests("filesApi/batchUpload").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void staffFilterResetSubmitsNoChoice() {
        ShaixuanActivity filter = open(ShaixuanActivity.class);
        RecyclerView groups = filter.findViewById(R.id.recycler);
        // After choosing an option, reset clears it, so submit reports no choice.
        click(row(row(groups, 0).findViewById(R.id.filterRecycler), 0));
        click(filter.findViewById(R.id.reset));
        click(filter.findViewById(R.id.submit));
        // The default passed to getIntExtra is 0, so reading -1 shows the extra is present with -1
        // rather than missing.
        assertEquals(-1, shadowOf(filter).getResultIntent().getIntExtra("evaluate", 0));
    }

    @Test
    public void batchManagementSelectsAllAndDataPagesSwitchTabs() {
        PiliangGuanliActivity batch = open(PiliangGuanliActivity.class);
        // The batch page's fragment view is found through Flow.fragmentView.
        View page = Flow.fragmentView(batch, com.milelix.junbanshanghu.module.doorservice.fragment.PiliangGuanliFragment.class);
        click(page.findViewById(R.id.ll_check));
        // Tapping the check row switches the checkbox to the selected icon.
        assertEquals(R.mipmap.icon_food_select, shadowOf(((ImageView) page.findViewById(R.id.checkbox)).getDrawable()).getCreatedFromResId());
        // The second tab shows its indicator v2 and hides v1; the data screen behaves the same
        // way.
        click(batch, R.id.rlClick2);
        assertEquals(View.VISIBLE, batch.findViewById(R.id.v2).getVisibility());
        assertEquals(View.GONE, batch.findViewById(R.id.v1).getVisibility());

        DianpuShujuActivity data = open(DianpuShujuActivity.class);
        click(data, R.id.rlClick2);
        assertEquals(View.VISIBLE, data.findViewById(R.id.v2).getVisibility());
        assertEquals(View.GONE, data.findViewById(R.id.v1).getVisibility());
    }
}
