/*
 * Robolectric tests walk the group-buy goods entry screens: the category list with its expandable
 * goods, creating a good through pickers and a picture upload, refusing an incomplete good, saving
 * stock on an existing good, and saving supplier guarantees. Each test starts from a reset
 * backend, a token, company c1, a cached supplier JSON with id s9, and a category reply holding
 * the single category t1. dialogView finds the shown DialogFragment's view, pick chooses a row in
 * such a dialog and confirms it, and findWheel locates a wheel inside a date picker. Assertions
 * read the captured request paths and bodies.
 */
package com.milelix.junbanshanghu.module.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.group.activity.CommodityEntryActivity;
import com.milelix.junbanshanghu.module.group.activity.CommodityEntrySettingActivity;
import com.milelix.junbanshanghu.module.group.activity.CreatCommodityActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.qw.soul.permission.InitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Entering goods (group-buy > 商品录入): the category list, a new good, and the entry settings. */
@RunWith(RobolectricTestRunner.class)
public class CommodityEntryTest {
    /**
     * Cached supplier record; its id s9 is expected in goods queries and saved bodies, and its
     * isSupplier value of "1" reaches the create screen as the extra "true".
     */
    private static final String SUPPLIER = "{\"code\":1,\"data\":{\"id\":\"s9\",\"name\":\"果园\",\"isSupplier\":\"1\",\"serviceGuarantees\":\"坏果包赔\"}}";
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok");
        SpUtils.put(context, "companyId", "c1");
        // Stored under the key the settings test later expects to be overwritten with the
        // refreshed supplier.
        SpUtils.put(context, "getSupplier", SUPPLIER);
        // Answered for every test because the entry and create screens request categories during
        // setup, and row 0 of the category picker is t1.
        TestBackend.answer("group-buying-cate/findList", "{\"code\":1,\"data\":[{\"id\":\"t1\",\"name\":\"水果\"}]}");
    }

    /**
     * Returns the view of the last DialogFragment in the fragment list that has a view, or null
     * when no dialog fragment is showing.
     */
    static View dialogView(FragmentActivity activity) {
        // waitFor is given a condition that already holds, so only its side effects matter here,
        // letting pending work run before the fragments are scanned.
        TestBackend.waitFor(() -> true);
        View view = null;
        // The loop keeps overwriting view, so when several dialog fragments have views the last
        // one listed wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                view = fragment.getView();
            }
        }
        return view;
    }

    /** Clicks and lets ButterKnife's one-click-per-frame guard reset. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the given row in the dialog's list and confirms with the dialog's OK button.
     */
    private static void pick(FragmentActivity activity, int row) {
        RecyclerView list = dialogView(activity).findViewById(R.id.rv_list);
        // RecyclerView creates child rows only during layout, so the list is measured and laid out
        // by hand; without this getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(row).performClick();
        // The dialog view is looked up again rather than reused, and its OK button applies the
        // choice.
        dialogView(activity).findViewById(R.id.tvOK).performClick();
    }

    @Test
    public void entryListsCategoryGoodsAndSubmitsOne() {
        // One good with commitStatus 0, which shows the submit action, and stockStatus 0, which
        // shows the unlimited-stock label.
        TestBackend.answer("group-buying-good/findList", "{\"code\":1,\"data\":[{\"id\":\"g1\",\"name\":\"苹果\",\"price\":\"10\",\"discountPrice\":\"8\","
                + "\"quarantineFlag\":\"0\",\"stockStatus\":\"0\",\"commitStatus\":\"0\",\"groupBuyingGoodType\":\"1\",\"auditStaus\":\"1\",\"goodCateId\":\"t1\"}]}");
        TestBackend.answer("group-buying-good/update", "{\"code\":1,\"msg\":\"ok\"}");
        CommodityEntryActivity entry = Robolectric.buildActivity(CommodityEntryActivity.class).setup().get();
        ExpandableListView list = entry.findViewById(R.id.exlistview);
        TestBackend.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);

        // Clicking group 0 expands it, which triggers the request for that category's goods.
        list.performItemClick(null, 0, 0);
        TestBackend.waitFor(() -> list.isGroupExpanded(0));
        // The goods query must carry the category, good type 1, supplier s9 and company c1.
        String query = TestBackend.requests("group-buying-good/findList").get(0).getPath();
        assertTrue(query, query.contains("goodCateId=t1") && query.contains("groupBuyingGoodType=1") && query.contains("supplierId=s9") && query.contains("companyId=c1"));
        // The child view is built through the adapter directly, since the expanded list is never
        // laid out in this test.
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("苹果", ((TextView) row.findViewById(R.id.tv_name_item)).getText().toString());
        assertEquals("库存不限", ((TextView) row.findViewById(R.id.tv_stock)).getText().toString());
        TextView submit = row.findViewById(R.id.tv_center);
        assertEquals("提交", submit.getText().toString());

        // Submitting first opens a confirmation dialog; nothing is sent until its OK button is
        // pressed.
        submit.performClick();
        assertEquals("您确定提交吗？", ((TextView) dialogView(entry).findViewById(R.id.tvMsg)).getText().toString());
        dialogView(entry).findViewById(R.id.btnOk).performClick();
        // A second findList request shows the goods were reloaded after the update succeeded.
        TestBackend.waitFor(() -> TestBackend.requests("group-buying-good/findList").size() == 2);
        String body = TestBackend.requests("group-buying-good/update").get(0).getBody().readUtf8();
        // The update keeps the audit status and sets commitStatus to 1 for the submitted good.
        assertTrue(body, body.contains("\"id\":\"g1\"") && body.contains("\"auditStaus\":\"1\"") && body.contains("\"commitStatus\":\"1\""));
    }

    @Test
    public void newGoodIsUploadedAndSavedForAudit() throws Exception {
        // Two unit choices; picking row 1 later selects the second, which is the unit the saved
        // body must carry.
        TestBackend.answer("getDictDataListByDictType", "{\"code\":1,\"data\":[{\"dictLabel\":\"斤\"},{\"dictLabel\":\"箱\"}]}");
        // The upload reply's preimage URL is what the saved body must carry as mesImage.
        TestBackend.answer("filesApi/batchUpload", "{\"code\":1,\"data\":[{\"url\":\"https://img/a.jpg\",\"preimage\":\"https://img/a_s.jpg\"}]}");
        TestBackend.answer("group-buying-good/save", "{\"code\":1,\"msg\":\"ok\"}");
        CommodityEntryActivity entry = Robolectric.buildActivity(CommodityEntryActivity.class).setup().get();
        // Finishing on the entry screen starts the create screen; its intent is captured and built
        // by hand below.
        click(entry.findViewById(R.id.tvFinish));
        Intent intent = shadowOf(entry).getNextStartedActivity();
        assertEquals("true", intent.getStringExtra("isSupplier"));
        assertEquals("s9", intent.getStringExtra("supplierId"));

        CreatCommodityActivity create = Robolectric.buildActivity(CreatCommodityActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> TestBackend.requests("getDictDataListByDictType").size() == 1);
        assertEquals("提交审核", ((TextView) create.findViewById(R.id.tvComint)).getText().toString());
        // The type, unit and stock pickers each open a list dialog: row 0 picks category t1, row 1
        // the second unit, and row 0 the stock option the limited-stock test does not use.
        click(create.findViewById(R.id.ll_good_type));
        pick(create, 0);
        click(create.findViewById(R.id.ll_unit));
        pick(create, 1);
        click(create.findViewById(R.id.ll_kucun));
        pick(create, 0);
        ((EditText) create.findViewById(R.id.et_good_name)).setText("苹果");
        ((EditText) create.findViewById(R.id.et_price)).setText("10");
        ((EditText) create.findViewById(R.id.et_discount)).setText("8");
        click(create.findViewById(R.id.tv_start_time));
        // The start-time picker is confirmed with its default value.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        click(create.findViewById(R.id.tv_end_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = findWheel(picker.getWindow().getDecorView());
        // The year wheel is moved to its second item and its selection callback is fired directly,
        // because no touch gesture runs in the test.
        year.setCurrentItem(1);
        year.onItemSelected();
        click(picker.findViewById(R.id.tv_confirm));

        // The permission library's provider, an external storage dir, the manage-storage app op
        // and the storage and camera permissions are all set up so that tapping the picture cell
        // reaches the picker launch captured below.
        Robolectric.setupContentProvider(InitProvider.class);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView pics = create.findViewById(R.id.rvPic);
        pics.measure(0, 0);
        // The picture grid is laid out by hand so its first cell exists and can be tapped.
        pics.layout(0, 0, 1000, 1000);
        pics.getChildAt(0).findViewById(R.id.fiv).performClick();
        // Only the file's path and mime type matter; its three bytes just give the upload a real
        // file.
        File image = File.createTempFile("apple", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setMimeType("image/jpeg");
        // The picker's launch intent is answered with OK and a result holding the one image, as if
        // the user had chosen it.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        click(create.findViewById(R.id.tvComint));

        // The screen finishes only after the whole submit has run, so the upload and save requests
        // are complete by then.
        TestBackend.waitFor(create::isFinishing);
        // The image must be sent as a multipart part named files.
        assertTrue(TestBackend.requests("filesApi/batchUpload").get(0).getBody().readUtf8().contains("name=\"files\""));
        String body = TestBackend.requests("group-buying-good/save").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"goodCateId\":\"t1\"") && body.contains("\"name\":\"苹果\"") && body.contains("\"unit\":\"箱\"")
                && body.contains("\"auditStaus\":\"1\"") && body.contains("\"groupBuyingGoodType\":\"1\"") && body.contains("\"supplierId\":\"s9\"")
                && body.contains("\"mesImage\":\"https://img/a_s.jpg\"") && body.contains("\"discountPrice\":\"8\""));
    }

    /**
     * Depth-first search returning the first WheelView in child order, or null when the tree holds
     * none.
     */
    private static WheelView findWheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WheelView found = findWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void incompleteNewGoodIsRefusedAndNothingSent() {
        // Extras that the entry screen would pass, given directly to open the create screen in add
        // mode.
        CreatCommodityActivity create = Robolectric.buildActivity(CreatCommodityActivity.class,
                new Intent().putExtra("isSupplier", "true").putExtra("supplierId", "s9").putExtra("comfrom", "add")).setup().get();
        // Categories must have loaded before the category picker is used.
        TestBackend.waitFor(() -> TestBackend.requests("group-buying-cate").size() == 1);
        // Validation runs in a fixed order, category then name then picture, and each missing
        // field stops the save with its own toast.
        click(create.findViewById(R.id.tvComint));
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.ll_good_type));
        pick(create, 0);
        click(create.findViewById(R.id.tvSave));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_good_name)).setText("苹果");
        click(create.findViewById(R.id.tvSave));
        assertEquals("请上传图片/视频", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> true);
        // After letting pending work run, no save request may have been sent for the incomplete
        // good.
        assertTrue(TestBackend.requests("group-buying-good/save").isEmpty());
    }

    @Test
    public void limitedStockIsSavedWithItsQuantity() {
        TestBackend.answer("group-buying-good/update", "{\"code\":1,\"msg\":\"ok\"}");
        // An existing good whose indexImage is itself a JSON string of image objects, so the
        // picture check passes without an upload.
        String detail = "{\"id\":\"g1\",\"name\":\"苹果\",\"price\":\"10\",\"discountPrice\":\"8\",\"unit\":\"箱\",\"goodCateId\":\"t1\",\"goodCateName\":\"水果\","
                + "\"indexImage\":\"[{\\\"url\\\":\\\"https://img/a.jpg\\\",\\\"preimage\\\":\\\"https://img/a_s.jpg\\\"}]\",\"startTime\":\"2030-01-01 00:00:00\","
                + "\"endTime\":\"2031-01-01 00:00:00\",\"quarantineFlag\":\"0\",\"commitStatus\":\"1\",\"auditStaus\":\"3\"}";
        // Passing the detail extra opens the screen for an existing good, whose save is expected
        // to go to the update endpoint.
        CreatCommodityActivity create = Robolectric.buildActivity(CreatCommodityActivity.class, new Intent().putExtra("detail", detail)).setup().get();
        TestBackend.waitFor(() -> TestBackend.requests("group-buying-cate").size() == 1);
        click(create.findViewById(R.id.ll_kucun));
        // Stock row 1 chooses limited stock, which the quantity field then fills to 50.
        pick(create, 1);
        ((EditText) create.findViewById(R.id.et_kucun_num)).setText("50");
        click(create.findViewById(R.id.tvSave));
        TestBackend.waitFor(create::isFinishing);
        String body = TestBackend.requests("group-buying-good/update").get(0).getBody().readUtf8();
        // The update must carry stockStatus 1, the quantity 50 and the existing id g1.
        assertTrue(body, body.contains("\"stockStatus\":\"1\"") && body.contains("\"stock\":\"50\"") && body.contains("\"id\":\"g1\""));
    }

    @Test
    public void settingsSaveGuaranteesAndRefreshTheSupplier() {
        TestBackend.answer("group-buying-supplier-estate/setSupplier", "{\"code\":1}");
        // The refreshed supplier differs from the cached one only in its guarantees, so the cache
        // check below can tell the two apart.
        TestBackend.answer("group-buying-supplier/judge", "{\"code\":1,\"data\":{\"id\":\"s9\",\"name\":\"果园\",\"isSupplier\":\"1\",\"serviceGuarantees\":\"新\"}}");
        CommodityEntryActivity entry = Robolectric.buildActivity(CommodityEntryActivity.class).setup().get();
        // The right title button starts the settings screen; its intent is reused to build it.
        click(entry.findViewById(R.id.right_btn));
        Intent intent = shadowOf(entry).getNextStartedActivity();
        CommodityEntrySettingActivity settings = Robolectric.buildActivity(CommodityEntrySettingActivity.class, intent).setup().get();
        assertEquals("果园", ((TextView) settings.findViewById(R.id.tv_supplier)).getText().toString());
        click(settings.findViewById(R.id.ll_one));
        // Options one and three are ticked before finishing.
        click(settings.findViewById(R.id.ll_three));
        click(settings.findViewById(R.id.tvFinish));
        TestBackend.waitFor(settings::isFinishing);
        // Labels are read from the screen so the body check does not hard-code them; the body must
        // join them with a comma, one before three.
        String one = ((TextView) settings.findViewById(R.id.tv_one)).getText().toString();
        String three = ((TextView) settings.findViewById(R.id.tv_three)).getText().toString();
        String body = TestBackend.requests("setSupplier").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"serviceGuarantees\":\"" + one + "," + three + "\"") && body.contains("\"whetherSupplier\":\"1\"")
                && body.contains("\"supplierId\":\"s9\""));
        // After saving, the supplier is re-read once for company c1 and the cached record is
        // replaced by the new reply.
        assertTrue(TestBackend.requests("judge?companyId=c1").size() == 1);
        assertTrue(SpUtils.get(context, "getSupplier", "").toString().contains("\"serviceGuarantees\":\"新\""));
    }
}
