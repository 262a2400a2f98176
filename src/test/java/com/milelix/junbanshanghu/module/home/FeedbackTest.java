/*
 * Covers the feedback screens: registration, acceptance with a type, closing, search and cancel,
 * all against a list page served from property-feedback/page. setUp stores estateId and companyId
 * and registers the default two-record PAGE, which a test may replace before building
 * FeedbackActivity. Each action is checked through the toast it shows and the path or body of the
 * request it sends. Local checks (empty content, missing type) are exercised before the valid
 * submit in the same test.
 */
package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.FeedbackActivity;
import com.milelix.junbanshanghu.module.home.activity.FeedbackDengjiActivity;
import com.milelix.junbanshanghu.module.home.activity.FeedbackSearchActivity;
import com.milelix.junbanshanghu.module.home.activity.FeedbackShouliActivity;
import com.milelix.junbanshanghu.module.home.fragment.FeedAllFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Resident feedback from the work bench (ps_feedback): register, accept, close, search and cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FeedbackTest {
    /**
     * Two records: f1 has status "1" (pending) and lands in row 0, and f2 has status "2" (in
     * progress) and lands in row 1. Tests address them by those rows.
     */
    private static final String PAGE = "{\"code\":1,\"data\":{\"records\":["
            + "{\"id\":\"f1\",\"content\":\"楼道灯坏了\",\"createDate\":\"2024-05-01\",\"status\":\"1\",\"ownerType\":1},"
            + "{\"id\":\"f2\",\"content\":\"电梯异响\",\"createDate\":\"2024-05-02\",\"status\":\"2\",\"type\":\"1\"}]}}";

    @Before
    public void setUp() {
        TestBackend.reset();
        // These ids are stored before any screen is built; the registration body and the search
        // path are both checked for estateId "e1".
        SpUtils.put(ApplicationProvider.getApplicationContext(), "estateId", "e1");
        SpUtils.put(ApplicationProvider.getApplicationContext(), "companyId", "c1");
        TestBackend.answer("property-feedback/page", PAGE);
    }

    /**
     * Waits for two rows, matching both PAGE and the two-record reply used in
     * finishedOrClosedFeedbackShowsNoActions.
     */
    private static RecyclerView allList(FeedbackActivity feedback) {
        return Ui.list(Ui.fragment(feedback, FeedAllFragment.class), R.id.rv_list, 2);
    }

    @Test
    public void feedbackIsRegistered() {
        TestBackend.answer("property-feedback/registration", "{\"code\":1,\"msg\":\"\"}");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Ui.click(Ui.fragment(feedback, FeedAllFragment.class).findViewById(R.id.tvFinish));
        Intent register = Ui.started(feedback);
        assertEquals(FeedbackDengjiActivity.class.getName(), register.getComponent().getClassName());
        FeedbackDengjiActivity dengji = Robolectric.buildActivity(FeedbackDengjiActivity.class, register).setup().get();
        Ui.click(dengji, R.id.tvFinish);
        // An empty content field is rejected on the screen with the minimum-length toast.
        assertEquals("反馈事项要多于1个字", ShadowToast.getTextOfLatestToast());

        Ui.type(dengji, R.id.etText, "3栋漏水");
        Ui.type(dengji, R.id.et_remark, "业主电话来");
        Ui.click(dengji, R.id.tvFinish);
        Ui.waitToast("反馈登记成功");
        String body = Ui.body("property-feedback/registration");
        assertTrue(body, body.contains("\"content\":\"3栋漏水\"") && body.contains("\"remark\":\"业主电话来\"") && body.contains("\"estateId\":\"e1\""));
        // A successful registration finishes the screen.
        assertTrue(dengji.isFinishing());
    }

    @Test
    public void pendingFeedbackIsAcceptedWithItsType() {
        TestBackend.answer("property-feedback/accept", "{\"code\":1,\"msg\":\"\"}");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View pending = Ui.row(allList(feedback), 0);
        assertEquals("待处理", Ui.text(pending, R.id.tv_status));
        // Only the pending row offers accept on tvJixu.
        assertEquals("受理", Ui.text(pending, R.id.tvJixu));
        Ui.click(pending.findViewById(R.id.tvJixu));
        Intent accept = Ui.started(feedback);
        assertEquals("f1", accept.getStringExtra("id"));

        FeedbackShouliActivity shouli = Robolectric.buildActivity(FeedbackShouliActivity.class, accept).setup().get();
        Ui.type(shouli, R.id.etText, "已派电工");
        Ui.click(shouli, R.id.tvFinish);
        // The handling text is typed first, so only the missing type triggers this toast.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        Ui.click(shouli, R.id.tvChoose);
        // Picking tvName in the dialog labels the choice as complaint, and the accept body then
        // carries type "1".
        Ui.click(Ui.dialog(shouli).findViewById(R.id.tvName));
        assertEquals("投诉", Ui.text(shouli, R.id.tvChoose));
        Ui.click(shouli, R.id.tvFinish);
        Ui.waitToast("受理成功");
        String body = Ui.body("property-feedback/accept");
        // parentId is the id of the accepted row, f1.
        assertTrue(body, body.contains("\"handleResult\":\"已派电工\"") && body.contains("\"parentId\":\"f1\"") && body.contains("\"type\":\"1\""));
    }

    @Test
    public void finishedOrClosedFeedbackShowsNoActions() {
        // Statuses "3" and "4" are shown as finished and closed, and neither row offers tvJixu or
        // tvBiaozhu.
        TestBackend.answer("property-feedback/page", "{\"code\":1,\"data\":{\"records\":["
                + "{\"id\":\"f3\",\"content\":\"水管已修\",\"createDate\":\"2024-05-03\",\"status\":\"3\"},"
                + "{\"id\":\"f4\",\"content\":\"重复反馈\",\"createDate\":\"2024-05-04\",\"status\":\"4\"}]}}");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View finished = Ui.row(allList(feedback), 0);
        assertEquals("已完成", Ui.text(finished, R.id.tv_status));
        assertFalse(finished.findViewById(R.id.tvJixu).isShown());
        assertFalse(finished.findViewById(R.id.tvBiaozhu).isShown());
        View closed = Ui.row(allList(feedback), 1);
        assertEquals("已关闭", Ui.text(closed, R.id.tv_status));
        assertFalse(closed.findViewById(R.id.tvJixu).isShown());
        assertFalse(closed.findViewById(R.id.tvBiaozhu).isShown());
    }

    @Test
    public void feedbackInProgressIsClosed() {
        TestBackend.answer("property-feedback/complete", "{\"code\":1,\"msg\":\"\"}");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View going = Ui.row(allList(feedback), 1);
        // The in-progress row, f2, offers mark-as-ended on tvBiaozhu.
        assertEquals("标记结束", Ui.text(going, R.id.tvBiaozhu));
        Ui.click(going.findViewById(R.id.tvBiaozhu));
        View ask = Ui.dialog(feedback);
        assertEquals("是否结束该条反馈事项？", Ui.text(ask, R.id.tvMsg));
        Ui.click(ask.findViewById(R.id.btnOk));
        Ui.waitToast("标记完成");
        // Closing runs only after the confirm dialog's btnOk, and sends the row's id as parentId.
        assertTrue(Ui.path("property-feedback/complete").endsWith("?parentId=f2"));
    }

    @Test
    public void searchFindsFeedbackWhichIsCancelled() {
        // Cancel answers code 0 with a msg; the test expects that msg as the toast and the request
        // still sent.
        TestBackend.answer("property-feedback/cancel", "{\"code\":0,\"msg\":\"业主已撤回\"}");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Ui.click(feedback, R.id.rlClick);
        FeedbackSearchActivity search = Robolectric.buildActivity(FeedbackSearchActivity.class, Ui.started(feedback)).setup().get();
        Ui.type(search, R.id.et, "A12");
        // The search request starts with page 1 and the typed content, and also carries the stored
        // estateId.
        assertTrue(Ui.path("property-feedback/page?current=1&content=A12").contains("estateId=e1"));
        View found = Ui.row(Ui.list(search.getWindow().getDecorView(), R.id.rv_list, 2), 0);
        // In search results the pending row f1 offers cancel on tvBiaozhu.
        assertEquals("取消", Ui.text(found, R.id.tvBiaozhu));
        Ui.click(found.findViewById(R.id.tvBiaozhu));
        View ask = Ui.dialog(search);
        assertEquals("您确定要取消此反馈吗？", Ui.text(ask, R.id.tvMsg));
        Ui.click(ask.findViewById(R.id.btnOk));
        Ui.waitToast("业主已撤回");
        assertTrue(Ui.path("property-feedback/cancel").endsWith("?parentId=f1"));
    }
}
