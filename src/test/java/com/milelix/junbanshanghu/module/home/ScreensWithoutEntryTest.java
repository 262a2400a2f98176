/*
 * Drives home-module screens under Robolectric against the stubbed TestBackend. One test resolves
 * each listed activity through the package manager, starts it and checks that it is not finishing
 * afterwards. The other tests stub server replies with TestBackend.answer, walk through dialogs,
 * popup lists and date pickers, and then read back either the JSON body the screen sent or a value
 * it shows. Every test begins with TestBackend.reset before it stubs anything or builds a screen.
 */
package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.contrarywind.view.WheelView;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.AccountManagementActivity;
import com.milelix.junbanshanghu.module.home.activity.BoundAccountActivity;
import com.milelix.junbanshanghu.module.home.activity.BoundAccountActivity1;
import com.milelix.junbanshanghu.module.home.activity.DealActivity;
import com.milelix.junbanshanghu.module.home.activity.FeeSettingActivity;
import com.milelix.junbanshanghu.module.home.activity.HouseEditRecordListActivity;
import com.milelix.junbanshanghu.module.home.activity.HouseEditRecordListActivity1;
import com.milelix.junbanshanghu.module.home.activity.HouseEditRecordListActivity2;
import com.milelix.junbanshanghu.module.home.activity.HouseEditRecordListActivity3;
import com.milelix.junbanshanghu.module.home.activity.HouseStatusListActivity;
import com.milelix.junbanshanghu.module.home.activity.InitiateWithdrawalActivity;
import com.milelix.junbanshanghu.module.home.activity.MakesureChangePhoneActivity;
import com.milelix.junbanshanghu.module.home.activity.MyAccountActivity;
import com.milelix.junbanshanghu.module.home.activity.PublicAreaRepairActivity;
import com.milelix.junbanshanghu.module.home.activity.PublicRepairDetailsActivity;
import com.milelix.junbanshanghu.module.home.activity.PublicRepairRegistrationActivity;
import com.milelix.junbanshanghu.module.home.activity.ReceiptActivity;
import com.milelix.junbanshanghu.module.home.activity.RepairOrderActivity;
import com.milelix.junbanshanghu.module.home.activity.ReturnVisitActivity;
import com.milelix.junbanshanghu.module.home.activity.SettingFreeActivity;
import com.milelix.junbanshanghu.module.home.activity.SettingFreeActivity1;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;
import com.milelix.junbanshanghu.module.home.activity.SettlementListActivity;
import com.milelix.junbanshanghu.module.home.activity.ShouzhiActivity;
import com.milelix.junbanshanghu.module.home.activity.UnboundAccountActivity;
import com.milelix.junbanshanghu.module.home.activity.UnboundAccountActivity1;
import com.milelix.junbanshanghu.module.home.activity.UnboundAccountActivity2;
import com.milelix.junbanshanghu.view.HouseStatusSelectDateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screens nothing in the app starts (old account, house, fee and repair screens, legacy settlement chain): the host can start each. */
@RunWith(RobolectricTestRunner.class)
public class ScreensWithoutEntryTest {

    @Test
    public void eachIsRegisteredAndOpens() {
        TestBackend.reset();
        Context context = ApplicationProvider.getApplicationContext();
        Class<?>[] screens = {BoundAccountActivity.class, BoundAccountActivity1.class, UnboundAccountActivity.class, UnboundAccountActivity1.class,
                UnboundAccountActivity2.class, HouseEditRecordListActivity.class, HouseEditRecordListActivity1.class, HouseEditRecordListActivity2.class,
                HouseEditRecordListActivity3.class, HouseStatusListActivity.class, ReceiptActivity.class, FeeSettingActivity.class,
                SettingFreeActivity.class, SettingFreeActivity1.class, MakesureChangePhoneActivity.class, RepairOrderActivity.class,
                PublicAreaRepairActivity.class, PublicRepairDetailsActivity.class, PublicRepairRegistrationActivity.class, DealActivity.class,
                ReturnVisitActivity.class, SettlementActivity.class, InitiateWithdrawalActivity.class, MyAccountActivity.class,
                AccountManagementActivity.class, ShouzhiActivity.class, SettlementListActivity.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(context, screen);
            // resolveActivity returns null when the manifest has no entry for the class, so an
            // unregistered screen fails here under its simple name before buildActivity is tried.
            assertNotNull(screen.getSimpleName(), context.getPackageManager().resolveActivity(intent, 0));
            @SuppressWarnings("unchecked")
            Activity opened = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
            // The condition is already true, so this call is placed only so that whatever waitFor
            // does before returning happens before the finishing check.
            TestBackend.waitFor(() -> true);
            // Fails for any screen that called finish() during setup or the wait.
            assertFalse(screen.getSimpleName(), opened.isFinishing());
        }
    }

    @Test
    public void billPaidToDecemberEditedToJanuarySendsOneMonth() {
        TestBackend.reset();
        TestBackend.answer("property-charge-free-bill/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"b1\",\"calculateMethod\":\"0\","
                + "\"payDeadline\":\"2024-12-01\",\"usageType\":\"1\",\"building\":\"1\",\"buildingUnit\":\"2\",\"room\":\"301\",\"arrearsAmount\":\"300\"}]}}");
        TestBackend.answer("property-charge-free-bill/changePayment", "{\"code\":1,\"msg\":\"修改成功\"}");
        // The isManager extra is passed as true here, unlike the plain starts in the first test.
        HouseStatusListActivity houses = Robolectric.buildActivity(HouseStatusListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), HouseStatusListActivity.class).putExtra("isManager", true)).setup().get();
        Ui.click(Ui.row(Ui.list(houses.getWindow().getDecorView(), R.id.recycler, 1), 0).findViewById(R.id.edit));
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.click(edit.findViewById(R.id.jifei));
        // The first entry of the charge popup's list is chosen before the date is set.
        Ui.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler), 0);
        Ui.click(edit.findViewById(R.id.year));
        // The picker opens on today; turn it back to its first year and month, January 2025.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Indexes 0 and 1 are the first two wheels in the picker's second child. onItemSelected is
        // called after each setCurrentItem so that the picker's selection handling runs for the
        // new position, as a scroll would trigger it.
        for (int i = 0; i < 2; i++) {
            ((WheelView) wheels.getChildAt(i)).setCurrentItem(0);
            ((WheelView) wheels.getChildAt(i)).onItemSelected();
        }
        Ui.confirmPicker();
        // The year field now holds the picked month in yyyy-MM form.
        assertEquals("2025-01", Ui.text(edit, R.id.year));
        Ui.click(edit.findViewById(R.id.makesure));
        String body = Ui.body("changePayment");
        // December 2024 to January 2025 is one month, so pushDate is 1. The key is accepted either
        // before another field or as the last one, so the order of fields in the JSON does not
        // matter.
        assertTrue(body, body.contains("\"pushDate\":1,") || body.contains("\"pushDate\":1}"));
    }

    @Test
    public void houseStatusDateViewTakesATimeListener() {
        TestBackend.reset();
        HouseStatusListActivity houses = Robolectric.buildActivity(HouseStatusListActivity.class).setup().get();
        HouseStatusSelectDateView dates = houses.findViewById(R.id.dateSelect);
        dates.setSelectTimeListener((type, start, end) -> { });
    }

    @Test
    public void batchBillOfParkingSpacesHasNoPaymentModeAndIsSentUnpaid() {
        TestBackend.reset();
        TestBackend.answer("parking-place/v2/queryChargeBillParkingPage", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"p1\",\"parkingName\":\"A\","
                + "\"area\":\"1\",\"number\":\"001\",\"serial\":\"s1\"}]}}");
        TestBackend.answer("property-charge-bill-manual/save", "{\"code\":1,\"msg\":\"保存成功\"}");
        UnboundAccountActivity2 spaces = Robolectric.buildActivity(UnboundAccountActivity2.class).setup().get();
        Ui.list(spaces.getWindow().getDecorView(), R.id.rv, 1);
        Ui.click(spaces, R.id.tvPiliang);
        Ui.click(spaces, R.id.llYes);
        Ui.click(spaces, R.id.tvClick);
        Ui.click(Ui.dialog(spaces).findViewById(R.id.tvLeixing));
        // Row 1, the second entry of the type popup, is chosen.
        Ui.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler), 1);
        Ui.click(Ui.dialog(spaces).findViewById(R.id.year1));
        // The picker is confirmed on whatever date it opens with, for both year1 and year2.
        Ui.confirmPicker();
        Ui.click(Ui.dialog(spaces).findViewById(R.id.year2));
        Ui.confirmPicker();
        Ui.click(Ui.dialog(spaces).findViewById(R.id.makesure));
        String body = Ui.body("property-charge-bill-manual/save");
        // billStates 1 and an assetIds array holding only p1 show that the batch selection reached
        // the request.
        assertTrue(body, body.contains("\"billStates\":1") && body.contains("\"assetIds\":[\"p1\"]"));
    }

    @Test
    public void discountOfOnlyADotLeavesThePayableAmount() {
        TestBackend.reset();
        TestBackend.answer("property-room/v2/queryChargeBillRoomPage", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"r1\",\"usageType\":\"1\","
                + "\"houseName\":\"1\",\"unitName\":\"2\",\"name\":\"301\",\"serial\":\"s1\",\"area\":\"90\"}]}}");
        // billManualUtil answers with receiveAmount 300.00, which the bill dialog shows in tvJine.
        TestBackend.answer("property-charge-bill-manual/billManualUtil", "{\"code\":1,\"data\":{\"year\":\"0\",\"month\":\"1\",\"day\":\"0\",\"receiveAmount\":\"300.00\"}}");
        UnboundAccountActivity1 houses = Robolectric.buildActivity(UnboundAccountActivity1.class).setup().get();
        Ui.click(Ui.row(Ui.list(houses.getWindow().getDecorView(), R.id.rv, 1), 0).findViewById(R.id.tvBangding));
        Ui.click(Ui.dialog(houses).findViewById(R.id.tvLeixing));
        Ui.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler), 1);
        Ui.click(Ui.dialog(houses).findViewById(R.id.year1));
        Ui.confirmPicker();
        Ui.click(Ui.dialog(houses).findViewById(R.id.year2));
        Ui.confirmPicker();
        View bill = Ui.dialog(houses);
        // Typing the discount must come after the computed amount has arrived. The wait fixes that
        // order.
        TestBackend.waitFor(() -> "300.00".equals(Ui.text(bill, R.id.tvJine)));
        Ui.type(bill, R.id.etJine, ".");
        // A lone dot is not a number, so the actual amount stays at the payable 300.00, with
        // nothing subtracted.
        assertEquals("300.00", Ui.text(bill, R.id.tvShijiJine));
    }
}
