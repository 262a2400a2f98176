/*
 * Covers community policies and community activities, the bench's other two publish-and-withdraw
 * screens, in the same pattern as bulletins. Each test stubs its own endpoints, writes an item
 * through the release screen, publishes it from the drafts tab, then opens it from the published
 * tab and withdraws it. A further test checks that deleting a draft after a second page has been
 * loaded leaves only the first page. One PAGE record fills both a title and a name, so it serves
 * policy lists, which show titles, and activity lists, which show names.
 */
package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.CommunityActivitiesActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityActivitysReleaseActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinDetails2Activity;
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinDetails3Activity;
import com.milelix.junbanshanghu.module.home.activity.CommunityPolicyActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityPolicyReleaseActivity;
import com.milelix.junbanshanghu.module.home.fragment.CommunityActivityNoFragment;
import com.milelix.junbanshanghu.module.home.fragment.CommunityActivityYesFragment;
import com.milelix.junbanshanghu.module.home.fragment.CommunityPolicyNoFragment;
import com.milelix.junbanshanghu.module.home.fragment.CommunityPolicyYesFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Community policies ("社区政策") and activities ("社区活动") from the work bench: write, publish, read, withdraw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CommunityPolicyAndActivityTest {
    /**
     * Every call that acts on this single record is expected to carry id p1.
     */
    private static final String PAGE = "{\"code\":1,\"data\":{\"records\":[{\"id\":\"p1\",\"title\":\"返乡补贴\",\"name\":\"义诊\","
            + "\"createTime\":\"2024-05-01 10:20:30\",\"publishTime\":\"2024-05-02 08:00:00\",\"image\":\"\"}]}}";
    private static final String OK = "{\"code\":1,\"msg\":\"操作成功\"}";

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(ApplicationProvider.getApplicationContext(), "companyId", "c1");
    }

    @Test
    public void policyIsWrittenPublishedReadAndWithdrawn() {
        TestBackend.answer("community/policy/page", PAGE);
        TestBackend.answer("community/policy/create", "{\"code\":1,\"msg\":\"新增成功\"}");
        TestBackend.answer("community/policy/publish", "{\"code\":1,\"msg\":\"发布成功\"}");
        TestBackend.answer("community/policy/remove", "{\"code\":1,\"msg\":\"下架成功\"}");
        TestBackend.answer("community/policy/detail", "{\"code\":1,\"data\":{\"title\":\"返乡补贴\",\"publishTime\":\"2024-05-02\",\"policyType\":2,"
                + "\"pictureContents\":[{\"type\":\"text\",\"content\":\"每户五百\"}]}}");
        CommunityPolicyActivity policies = Robolectric.buildActivity(CommunityPolicyActivity.class).setup().get();
        View published = Ui.fragment(policies, CommunityPolicyYesFragment.class);
        Ui.click(published.findViewById(R.id.tvAdd));
        CommunityPolicyReleaseActivity release = Robolectric.buildActivity(CommunityPolicyReleaseActivity.class, Ui.started(policies)).setup().get();
        Ui.click(release, R.id.tvFinish);
        assertEquals("请输入政策标题", ShadowToast.getTextOfLatestToast());
        Ui.type(release, R.id.etTitle, "返乡补贴");
        Ui.type(release, R.id.etContent, "每户五百");
        // tvType2 picks the policy type that the create body must carry as policyType 2.
        Ui.click(release, R.id.tvType2);
        Ui.click(release, R.id.tvFinish);
        Ui.waitToast("新增成功");
        String body = Ui.body("community/policy/create");
        assertTrue(body, body.contains("\"title\":\"返乡补贴\"") && body.contains("\"policyType\":2") && body.contains("\"content\":\"每户五百\""));

        Ui.click(policies, R.id.tv2);
        View drafts = Ui.fragment(policies, CommunityPolicyNoFragment.class);
        Ui.click(Ui.row(Ui.list(drafts, R.id.rv_list, 1), 0).findViewById(R.id.llChoose));
        Ui.click(drafts.findViewById(R.id.tvFa));
        Ui.click(Ui.dialog(policies).findViewById(R.id.btnOk));
        Ui.waitToast("发布成功");
        assertTrue(Ui.path("community/policy/publish").endsWith("?id=p1"));

        Ui.clickRow(Ui.list(published, R.id.rv_list, 1), 0);
        Intent read = Ui.started(policies);
        // A row opened from the published tab passes type "yes" to the details screen.
        assertEquals("yes", read.getStringExtra("type"));
        CommunityBulletinDetails3Activity details = Robolectric.buildActivity(CommunityBulletinDetails3Activity.class, read).setup().get();
        TestBackend.waitFor(() -> "返乡补贴".equals(Ui.text(details, R.id.tvTitle)));
        // policyType 2 in the detail reply is shown as "返乡政策" (return-home policy), matching the
        // type chosen when writing.
        assertEquals("政策分类：返乡政策", Ui.text(details, R.id.tvType));
        Ui.click(details, R.id.tvAdd);
        Ui.click(Ui.dialog(details).findViewById(R.id.btnOk));
        Ui.waitToast("下架成功");
        assertTrue(Ui.path("community/policy/remove").endsWith("?id=p1"));
    }

    @Test
    public void deletingAfterLoadingMoreShowsTheFirstPageAgain() {
        TestBackend.answer("community/policy/page", PAGE);
        TestBackend.answer("community/policy/delete", "{\"code\":1,\"msg\":\"删除成功\"}");
        CommunityPolicyActivity policies = Robolectric.buildActivity(CommunityPolicyActivity.class).setup().get();
        Ui.click(policies, R.id.tv2);
        View drafts = Ui.fragment(policies, CommunityPolicyNoFragment.class);
        RecyclerView rows = Ui.list(drafts, R.id.rv_list, 1);
        // The page reply is swapped before the drag so that the second page brings p2, a row
        // different from p1.
        TestBackend.answer("community/policy/page", PAGE.replace("p1", "p2").replace("返乡补贴", "医保新规"));
        View pull = drafts.findViewById(R.id.refreshLayout);
        long down = SystemClock.uptimeMillis();
        // The press starts at y 400 and ends at y 100, a 300 px upward drag on the refresh layout.
        // Afterwards the second-page request (current=2) must still carry publishStatus=1.
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        Ui.list(drafts, R.id.rv_list, 2);
        assertTrue(Ui.path("current=2").contains("publishStatus=1"));

        // The original reply is restored before deleting, so any reload now returns p1 alone.
        TestBackend.answer("community/policy/page", PAGE);
        // Row 1 is p2, the row that came from the second page, and the delete call must name it.
        Ui.click(Ui.row(rows, 1).findViewById(R.id.llChoose));
        Ui.click(drafts.findViewById(R.id.tvDet));
        Ui.click(Ui.dialog(policies).findViewById(R.id.btnOk));
        Ui.waitToast("删除成功");
        assertTrue(Ui.path("community/policy/delete").endsWith("?id=p2"));
        Ui.list(drafts, R.id.rv_list, 1);
        // After the delete only one row remains, and it is p1. The list went back to page one
        // rather than keeping the row loaded earlier.
        assertEquals("返乡补贴", Ui.text(Ui.row(rows, 0), R.id.tvTitle));
    }

    @Test
    public void activityIsWrittenPublishedReadAndWithdrawn() {
        TestBackend.answer("community/activity/page", PAGE);
        TestBackend.answer("community/activity/create", "{\"code\":1,\"msg\":\"新增成功\"}");
        TestBackend.answer("community/activity/publish", "{\"code\":1,\"msg\":\"发布成功\"}");
        TestBackend.answer("community/activity/remove", "{\"code\":1,\"msg\":\"下架成功\"}");
        TestBackend.answer("community/activity/detail", "{\"code\":1,\"data\":{\"name\":\"义诊\",\"startTime\":\"2024-05-03 09:00:00\","
                + "\"endTime\":\"2024-05-03 11:00:00\",\"address\":\"社区广场\",\"content\":\"免费量血压\"}}");
        CommunityActivitiesActivity activities = Robolectric.buildActivity(CommunityActivitiesActivity.class).setup().get();
        View published = Ui.fragment(activities, CommunityActivityYesFragment.class);
        Ui.click(published.findViewById(R.id.tvAdd));
        CommunityActivitysReleaseActivity release = Robolectric.buildActivity(CommunityActivitysReleaseActivity.class, Ui.started(activities)).setup().get();
        Ui.type(release, R.id.etName, "义诊");
        // The name alone is not enough; finishing without times must show "请选择活动时间" (choose the
        // activity time).
        Ui.click(release, R.id.tvFinish);
        assertEquals("请选择活动时间", ShadowToast.getTextOfLatestToast());
        Ui.click(release, R.id.tvStartTime);
        // The picker is confirmed at whatever it offers. That is why the body check below compares
        // startTime with the text the screen shows rather than with a fixed time.
        Ui.confirmPicker();
        Ui.click(release, R.id.tvEndTime);
        Ui.confirmPicker();
        Ui.type(release, R.id.etAddress, "社区广场");
        Ui.type(release, R.id.etContent, "免费量血压");
        Ui.click(release, R.id.tvFinish);
        Ui.waitToast("新增成功");
        String body = Ui.body("community/activity/create");
        assertTrue(body, body.contains("\"name\":\"义诊\"") && body.contains("\"address\":\"社区广场\"")
                && body.contains("\"startTime\":\"" + Ui.text(release, R.id.tvStartTime) + "\""));

        Ui.click(activities, R.id.tv2);
        View drafts = Ui.fragment(activities, CommunityActivityNoFragment.class);
        Ui.click(Ui.row(Ui.list(drafts, R.id.rv_list, 1), 0).findViewById(R.id.llChoose));
        Ui.click(drafts.findViewById(R.id.tvFa));
        Ui.click(Ui.dialog(activities).findViewById(R.id.btnOk));
        Ui.waitToast("发布成功");
        // The activity's publish id comes from the shared PAGE record, so it is p1 here too.
        assertTrue(Ui.path("community/activity/publish").endsWith("?id=p1"));

        Ui.clickRow(Ui.list(published, R.id.rv_list, 1), 0);
        CommunityBulletinDetails2Activity details = Robolectric.buildActivity(CommunityBulletinDetails2Activity.class, Ui.started(activities)).setup().get();
        TestBackend.waitFor(() -> "义诊".equals(Ui.text(details, R.id.tvTitle)));
        // The details screen shows the address from the detail reply, and withdrawing calls remove
        // with p1.
        assertEquals("社区广场", Ui.text(details, R.id.tvAddress));
        Ui.click(details, R.id.tvAdd);
        Ui.click(Ui.dialog(details).findViewById(R.id.btnOk));
        Ui.waitToast("下架成功");
        assertTrue(Ui.path("community/activity/remove").endsWith("?id=p1"));
    }
}
