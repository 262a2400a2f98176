/*
 * Takes one repair order through its handling screens, each built directly with the intent extras
 * it reads after its replies are registered. The detail screen of a waiting order leads to
 * dispatch, where a level and a worker must be picked. The start screen needs an order type and
 * uploads a picked photo before sending that photo's URL. The detail screen also closes an order
 * with a chosen reason and changes a sending order's level. The finish, price and problem screens
 * refuse empty input before sending their text. Dialogs are TDialog fragments found through the
 * fragment manager, and taps pass through tap() and pause() so the click guards accept them.
 */
package com.milelix.junbanshanghu.module.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.repair.activity.CommonRepairDetailActivity;
import com.milelix.junbanshanghu.module.repair.activity.DealActivity;
import com.milelix.junbanshanghu.module.repair.activity.InputPriceActivity;
import com.milelix.junbanshanghu.module.repair.activity.ProblemReportingActivity;
import com.milelix.junbanshanghu.module.repair.activity.StartMaintenanceActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Processing one repair order: dispatch from its detail, start with a photo, finish, price, report a problem. */
@RunWith(RobolectricTestRunner.class)
public class ProcessOrderTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        pause();
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "userId", "e1");
        // Role code "1" is stored here, while the registration test stores "3"; the screens read
        // it from the stored values.
        SpUtils.put(context, "roleCode", "1");
    }

    /** The screens ignore a tap closer than 800 ms to the one before (DoubleUtils); a user's next tap comes later. */
    private static void pause() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /**
     * Measuring and laying out at a fixed 1000 by 4000 size makes the RecyclerView create its
     * rows; without a layout pass findViewHolderForAdapterPosition returns null and itemView would
     * fail. The position must be inside the adapter's count.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling first lets the pending fragment transaction that shows the dialog commit. The loop
     * keeps the last TDialog it meets, so with several dialogs the one added most recently wins.
     * It returns null when none is shown.
     */
    private static View dialogView(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            found = fragment instanceof TDialog ? fragment.getView() : found;
        }
        return found;
    }

    /** Taps a ButterKnife-bound view, then lets the frame pass (ButterKnife takes one tap per frame). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void waitingOrderIsDispatchedThenStartedWithAPhoto() throws Exception {
        // A waiting order with an empty record list, which is the state in which the dispatch
        // button is expected to be visible.
        TestBackend.answer("propertyRepairSheet/detail", "{\"code\":1,\"data\":{\"id\":\"s1\",\"status\":\"WAIT\",\"statusText\":\"待处理\","
                + "\"startType\":\"APP\",\"content\":\"水管漏水\",\"startUserName\":\"王五\",\"recordList\":[]}}");
        CommonRepairDetailActivity detail = Robolectric.buildActivity(CommonRepairDetailActivity.class,
                new Intent(context, CommonRepairDetailActivity.class).putExtra("sheetId", "s1").putExtra("jumpType", "list")).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        // The detail loads asynchronously, so the test waits for the status text from the reply
        // rather than asserting right after setup.
        TestBackend.waitFor(() -> "待处理".equals(status.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_deal).getVisibility());
        tap(detail, R.id.tv_deal);
        // The intent the detail screen started is reused to build the dispatch screen, so that
        // screen gets exactly the extras the detail passed on.
        Intent toDeal = shadowOf(detail).getNextStartedActivity();
        assertEquals(DealActivity.class.getName(), toDeal.getComponent().getClassName());

        TestBackend.answer("com-employee/pageByRoleType", "{\"code\":1,\"data\":[{\"id\":\"e2\",\"employeeName\":\"张工\"}]}");
        TestBackend.answer("propertyRepairSheet/dispatchBizApp", "{\"code\":1,\"data\":\"\"}");
        DealActivity deal = Robolectric.buildActivity(DealActivity.class, toDeal).setup().get();
        // Seeing the worker request is not enough, because the reply still has to be parsed and
        // bound; the 300 ms wall-clock wait covers that before the first tap.
        TestBackend.waitFor(() -> TestBackend.requests("pageByRoleType").size() == 1);
        long answered = System.currentTimeMillis() + 300; // the list answer reaches the screen
        TestBackend.waitFor(() -> System.currentTimeMillis() > answered);
        pause();
        tap(deal, R.id.tvFinish);
        // Finishing before a level is chosen is refused with a toast and sends nothing.
        assertEquals("请选择工单级别", ShadowToast.getTextOfLatestToast());
        // This level row is the one that yields level "B" in the dispatch body checked below.
        tap(deal, R.id.rl_height);
        tap(deal, R.id.rl1);
        View workers = dialogView(deal);
        // Picks the first worker in the dialog, the only one in the reply, with id e2.
        item(workers.findViewById(R.id.rv_list), 0).performClick();
        workers.findViewById(R.id.tvOK).performClick();
        // Cleared again because the last guarded tap is recent; without it the second finish tap
        // could be swallowed.
        pause();
        tap(deal, R.id.tvFinish);
        TestBackend.waitFor(() -> "分派成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("dispatchBizApp").get(0).getBody().readUtf8();
        // The body must carry the picked worker, the level from the row tapped above and the sheet
        // id from the detail's extras.
        assertTrue(body, body.contains("\"employeeId\":\"e2\"") && body.contains("\"level\":\"B\"") && body.contains("\"sheetId\":\"s1\""));

        // start: an order type is required, then the photo is uploaded and sent with the start
        TestBackend.answer("property-repair-sheet-type/list", "{\"code\":1,\"data\":[{\"id\":\"t1\",\"typeName\":\"水电\"}]}");
        // The upload reply supplies the URL that the start request must later carry.
        TestBackend.answer("filesApi/batchUpload", "{\"code\":1,\"data\":[{\"url\":\"https://files.example/p1.jpg\",\"type\":\"image\"}]}");
        TestBackend.answer("propertyRepairSheet/beginRepair", "{\"code\":1,\"data\":\"\"}");
        // Type "begin" puts the screen in start mode, where an order type is required.
        StartMaintenanceActivity start = Robolectric.buildActivity(StartMaintenanceActivity.class,
                new Intent(context, StartMaintenanceActivity.class).putExtra("type", "begin").putExtra("sheetId", "s1")).setup().get();
        TestBackend.waitFor(() -> TestBackend.requests("property-repair-sheet-type/list").size() == 1);
        long typesAnswered = System.currentTimeMillis() + 300; // the list answer reaches the screen
        // Same wait as for the worker list: the type list must be bound before the dialog can
        // offer it.
        TestBackend.waitFor(() -> System.currentTimeMillis() > typesAnswered);
        tap(start, R.id.tvFinish);
        assertEquals("请选择工单类型", ShadowToast.getTextOfLatestToast());
        pause();
        tap(start, R.id.tv_select_order_type);
        // The type picker is a plain dialog, not a TDialog, so ShadowDialog finds it; confirming
        // without scrolling takes the first and only type, t1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        assertEquals("水电", ((TextView) start.findViewById(R.id.tv_select_order_type)).getText().toString());
        // The file name starts with "before", which is what the upload body is later searched for.
        File photo = File.createTempFile("before", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // Delivers the picker's result straight to the screen with request code 188;
        // putIntentResult packs the list into the intent the same way the picker library does.
        shadowOf(start).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // One tap uploads the photo and then sends the start request, which ends with the toast
        // awaited below.
        tap(start, R.id.tvFinish);
        TestBackend.waitFor(() -> "开始维修".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBackend.requests("filesApi/batchUpload").get(0).getBody().readUtf8().contains("before"));
        String begin = TestBackend.requests("beginRepair").get(0).getBody().readUtf8();
        // The start body must carry the picked type id and the URL taken from the upload reply,
        // not the local path.
        assertTrue(begin, begin.contains("\"typeId\":\"t1\"") && begin.contains("https://files.example/p1.jpg"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void waitingOrderIsClosedWithThePickedReason() {
        // Same waiting order as the dispatch test, with the stop reply registered before the
        // screen is built.
        TestBackend.answer("propertyRepairSheet/detail", "{\"code\":1,\"data\":{\"id\":\"s1\",\"status\":\"WAIT\",\"statusText\":\"待处理\","
                + "\"startType\":\"APP\",\"content\":\"水管漏水\",\"startUserName\":\"王五\",\"recordList\":[]}}");
        TestBackend.answer("propertyRepairSheet/stop", "{\"code\":1,\"data\":\"\"}");
        CommonRepairDetailActivity detail = Robolectric.buildActivity(CommonRepairDetailActivity.class,
                new Intent(context, CommonRepairDetailActivity.class).putExtra("sheetId", "s1").putExtra("jumpType", "list")).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        TestBackend.waitFor(() -> "待处理".equals(status.getText().toString()));
        tap(detail, R.id.tv_close_order);
        View reasons = dialogView(detail);
        TextView picked = reasons.findViewById(R.id.tv_two);
        // The text of this row is exactly what the stop request sends as its addition.
        assertEquals("重复报修", picked.getText().toString());
        picked.performClick();
        reasons.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("propertyRepairSheet/stop").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"addition\":\"重复报修\"") && body.contains("\"sheetId\":\"s1\""));
    }

    @Test
    public void levelOfASendingOrderIsChangedFromItsDetail() {
        // A sending order already at level "A" with a handler, which is the state in which the
        // level row is tapped from the detail.
        TestBackend.answer("propertyRepairSheet/detail", "{\"code\":1,\"data\":{\"id\":\"s1\",\"status\":\"SENDING\",\"statusText\":\"待维修\",\"level\":\"A\","
                + "\"handlerEmployeeId\":\"e2\",\"startType\":\"APP\",\"content\":\"水管漏水\",\"startUserName\":\"王五\",\"recordList\":[]}}");
        TestBackend.answer("propertyRepairSheet/bizUpdate", "{\"code\":1,\"data\":\"\"}");
        CommonRepairDetailActivity detail = Robolectric.buildActivity(CommonRepairDetailActivity.class,
                new Intent(context, CommonRepairDetailActivity.class).putExtra("sheetId", "s1").putExtra("jumpType", "list")).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        TestBackend.waitFor(() -> "待维修".equals(status.getText().toString()));
        tap(detail, R.id.rl_level);
        View levels = dialogView(detail);
        // The higher-level option changes the level from "A" to "B", as the bizUpdate body shows.
        levels.findViewById(R.id.tv_height).performClick();
        levels.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("bizUpdate").size() == 1);
        String body = TestBackend.requests("bizUpdate").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"level\":\"B\"") && body.contains("\"sheetId\":\"s1\""));
    }

    @Test
    public void startWithNoOrderTypesLoadedKeepsAskingForAType() {
        // An empty type list, so the type dialog has nothing to choose.
        TestBackend.answer("property-repair-sheet-type/list", "{\"code\":1,\"data\":[]}");
        StartMaintenanceActivity start = Robolectric.buildActivity(StartMaintenanceActivity.class,
                new Intent(context, StartMaintenanceActivity.class).putExtra("type", "begin").putExtra("sheetId", "s1")).setup().get();
        TestBackend.waitFor(() -> TestBackend.requests("property-repair-sheet-type/list").size() == 1);
        tap(start, R.id.tv_select_order_type);
        // Confirming the empty picker leaves no type set, so finishing is still refused and no
        // start request is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        tap(start, R.id.tvFinish);
        assertEquals("请选择工单类型", ShadowToast.getTextOfLatestToast());
        // requests() returns an empty list when nothing matched, which proves the refusal happened
        // before any network call.
        assertTrue(TestBackend.requests("beginRepair").isEmpty());
    }

    @Test
    public void runningOrderIsFinishedPricedAndAProblemReported() {
        TestBackend.answer("propertyRepairSheet/endRepair", "{\"code\":1,\"data\":\"\"}");
        // Type "finish" puts the same screen in finish mode, which the test completes with only
        // text, without picking a type or a photo.
        StartMaintenanceActivity finish = Robolectric.buildActivity(StartMaintenanceActivity.class,
                new Intent(context, StartMaintenanceActivity.class).putExtra("type", "finish").putExtra("sheetId", "s1")).setup().get();
        ((EditText) finish.findViewById(R.id.etText)).setText("已更换水管");
        tap(finish, R.id.tvFinish);
        TestBackend.waitFor(() -> "维修完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBackend.requests("endRepair").get(0).getBody().readUtf8().contains("\"addition\":\"已更换水管\""));

        TestBackend.answer("property-repair-sheet-expenses/save", "{\"code\":1,\"data\":true}");
        // The type extra matches the start of the success toast awaited below.
        InputPriceActivity price = Robolectric.buildActivity(InputPriceActivity.class,
                new Intent(context, InputPriceActivity.class).putExtra("sheetId", "s1").putExtra("type", "填报费用")).setup().get();
        tap(price, R.id.tvFinish);
        // An empty amount is refused before any request.
        assertEquals("请输入费用金额", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.edt_price)).setText("120");
        tap(price, R.id.tvFinish);
        TestBackend.waitFor(() -> "填报费用成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("expenses/save").get(0).getBody().readUtf8();
        // The amount is sent as the string typed, "120", along with the sheet id under the key
        // repairSheetId.
        assertTrue(body, body.contains("\"expensesAmount\":\"120\"") && body.contains("\"repairSheetId\":\"s1\""));

        TestBackend.answer("propertyRepairSheet/fileReport", "{\"code\":1,\"data\":\"\"}");
        ProblemReportingActivity report = Robolectric.buildActivity(ProblemReportingActivity.class,
                new Intent(context, ProblemReportingActivity.class).putExtra("type", "问题上报").putExtra("sheetId", "s1")).setup().get();
        tap(report, R.id.tvFinish);
        // Submitting with no description is refused with a toast and no request.
        assertEquals("问题描述要多于1个字", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.etText)).setText("需要更换主阀");
        tap(report, R.id.tvFinish);
        TestBackend.waitFor(() -> "问题上报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBackend.requests("fileReport").get(0).getBody().readUtf8().contains("\"addition\":\"需要更换主阀\""));
    }
}
