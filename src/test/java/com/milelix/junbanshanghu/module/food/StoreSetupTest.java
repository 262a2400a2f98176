/*
 * Drives the store settings screens against a shared setting record, opening each from the work
 * tab or directly and checking what the save call sends. The hours screen is reached through a
 * deposit check: an empty success lets it open, while a code 0 answer leaves only a tip dialog on
 * the work tab and no store manager screen. Saves are checked by reading the first recorded update
 * body, so each test asserts only the fields it changed plus those that must survive unchanged.
 * Every save click follows Ui.later, since the screens ignore clicks that come too soon after
 * another.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.food.activity.MealManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.StoreManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.StoreManagerBaseSetActivity;
import com.milelix.junbanshanghu.module.food.activity.StoreManagerPaySetActivity;
import com.milelix.junbanshanghu.module.food.fragment.HallFoodFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Store setup: business hours and basic info behind the deposit check, pay ways, the kitchen pass. */
@RunWith(RobolectricTestRunner.class)
public class StoreSetupTest {
    /**
     * Shared record that every screen loads: weeks "2,3", an end time of 02:00 with endTimeType 1,
     * services "0", wipe setting 0.5 and pay setting "1"; tests assert changes relative to these
     * values.
     */
    private static final String SETTING = ok("{\"id\":\"s1\",\"businessStatus\":1,\"autoSettingStatus\":1,\"weeks\":\"2,3\","
            + "\"startTime\":\"09:00\",\"endTime\":\"02:00\",\"endTimeType\":1,\"serviceSetting\":\"0\",\"takeOutSetting\":1,"
            + "\"orderMode\":1,\"wipeSetting\":\"0.5\",\"paySetting\":\"1\"}");

    @Before
    public void setUp() {
        TestBackend.reset();
        // A null setting from this call is answered for every test so the work tab's routing does
        // not wait on it.
        TestBackend.answer("biz-margin-account-scope-setting/getBizSetting", ok("null"));
        TestBackend.answer("commerce-store-setting/detail", SETTING);
    }

    @Test
    public void businessHoursOpenAfterDepositCheckAndSave() {
        TestBackend.answer("margin-account-setting/payMarginFlag", ok("null"));
        TestBackend.answer("commerce-store-setting/update", ok("null"));
        MainActivity main = Ui.route("sms_bset");
        StoreManagerActivity hours = Ui.follow(main, StoreManagerActivity.class);
        // The deposit check must be sent before the hours screen opens, with the company id last
        // in its query.
        assertTrue(Ui.path("payMarginFlag").endsWith("companyId=c1"));
        // endTimeType 1 is expected to show the end time with a next-day prefix, so 02:00 reads
        // 次日02:00.
        TestBackend.waitFor(() -> "次日02:00".equals(Ui.text(hours, R.id.tv_end_time)));
        assertEquals("09:00", Ui.text(hours, R.id.tv_start_time));

        // The seventh week toggle adds value 1 to the loaded "2,3", so the saved weeks read
        // "1,2,3" while the other loaded fields and the record id must pass through unchanged.
        hours.findViewById(R.id.ll_week_7).performClick();
        Ui.later();
        hours.findViewById(R.id.tv_save).performClick();
        String body = Ui.sent("commerce-store-setting/update");
        assertTrue(body, body.contains("\"weeks\":\"1,2,3\"") && body.contains("\"endTime\":\"02:00\"")
                && body.contains("\"endTimeType\":1") && body.contains("\"autoSettingStatus\":1") && body.contains("\"id\":\"s1\""));
        TestBackend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the dialog of the first dialog fragment under the work tab that has a live dialog,
     * or null while none is shown yet.
     */
    private static Dialog tip(MainActivity main) {
        for (Fragment fragment : Ui.work(main).getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    @Test
    public void unpaidDepositShowsTipAndOpensNothing() {
        TestBackend.answer("margin-account-setting/payMarginFlag", "{\"code\":0,\"msg\":\"未缴纳\",\"data\":null}");
        MainActivity main = Ui.route("sms_set");
        TestBackend.waitFor(() -> tip(main) != null);
        Dialog tip = tip(main);
        assertTrue(Ui.text(tip.findViewById(android.R.id.content), R.id.tvMsg).startsWith("当前店铺尚未完成保证金缴纳"));
        // Drains every intent the main screen started; any one naming a store manager screen fails
        // the test.
        for (android.content.Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(!next.getComponent().getClassName().contains("StoreManager"));
        }
    }

    @Test
    public void basicInfoNeedsWipeSettingThenSavesServices() {
        TestBackend.answer("commerce-store-setting/update", ok("null"));
        StoreManagerBaseSetActivity info = Ui.open(StoreManagerBaseSetActivity.class);
        TestBackend.waitFor(() -> "0.5".equals(Ui.text(info, R.id.et_delete_price)));
        // Clearing the wipe field must block the save with a toast before any request, even though
        // a service was toggled.
        Ui.type(info, R.id.et_delete_price, "");
        info.findViewById(R.id.ll_free_wifi).performClick();
        Ui.later();
        info.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入抹零设置", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.requests("commerce-store-setting/update").isEmpty());

        // With the field refilled, the save carries both the new wipe value and services "0,1"
        // (loaded "0" plus the free wifi toggle), keeps takeOutSetting 1 and sends no starting
        // price.
        Ui.type(info, R.id.et_delete_price, "1");
        Ui.later();
        info.findViewById(R.id.tv_save).performClick();
        String body = Ui.sent("commerce-store-setting/update");
        assertTrue(body, body.contains("\"serviceSetting\":\"0,1\"") && body.contains("\"wipeSetting\":\"1\"")
                && body.contains("\"takeOutSetting\":1") && !body.contains("startingPrice"));
    }

    @Test
    public void payWaysAreMarkedAndSaved() {
        // Two pay ways; the loaded paySetting "1" should mark the first as selected, and its label
        // is expected to show only the part after the dash.
        TestBackend.answer("getDictDataListByDictType", ok("[{\"dictLabel\":\"线下支付-现金\",\"dictValue\":\"1\"},{\"dictLabel\":\"微信\",\"dictValue\":\"2\"}]"));
        TestBackend.answer("commerce-store-setting/update", ok("null"));
        StoreManagerPaySetActivity pay = Ui.follow(Ui.route("payment_setup"), StoreManagerPaySetActivity.class);
        RecyclerView ways = pay.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> ways.getAdapter().getItemCount() == 2 && shadowOf(((ImageView) Ui.row(ways, 0)
                .findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_food_select);
        assertEquals("现金", Ui.text(Ui.row(ways, 0), R.id.tv_select));
        // Clicking the selected way clears it, leaving none, so the save must be refused with a
        // toast.
        Ui.click(ways, 0, R.id.ll_item);
        Ui.later();
        // Runs pending main-looper work so the deselection has settled before the save reads the
        // selection.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pay.findViewById(R.id.tv_save).performClick();
        assertEquals("请至少选择一种支付方式", ShadowToast.getTextOfLatestToast());

        Ui.click(ways, 1, R.id.ll_item);
        Ui.later();
        pay.findViewById(R.id.tv_save).performClick();
        // Selecting only the second way saves paySetting "2".
        assertTrue(Ui.sent("commerce-store-setting/update").contains("\"paySetting\":\"2\""));
    }

    @Test
    public void kitchenPassServesWaitingDishes() {
        // One hall order holding a waiting dish (outStatus 2) and one with outStatus 3; only the
        // waiting dish should be sent when the operation is tapped.
        TestBackend.answer("commerce-dining/listForHallFood", ok("[{\"outputDTOS\":[{\"id\":\"o1\",\"orderType\":\"0\",\"deskName\":\"A1桌\","
                + "\"tableSerial\":\"007\",\"outSkuFlag\":1,\"goodListOutputDTOS\":[{\"id\":\"d1\",\"skuName\":\"宫保鸡丁\",\"amount\":2,\"outStatus\":2},"
                + "{\"id\":\"d2\",\"skuName\":\"米饭\",\"amount\":1,\"outStatus\":3}]}]}]"));
        TestBackend.answer("commerce-dining-good/diningForApp", ok("null"));
        MealManagerActivity pass = Ui.follow(Ui.route("fm_gen"), MealManagerActivity.class);
        HallFoodFragment hall = null;
        for (Fragment fragment : pass.getSupportFragmentManager().getFragments()) {
            hall = fragment instanceof HallFoodFragment ? (HallFoodFragment) fragment : hall;
        }
        RecyclerView orders = hall.getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> orders.getAdapter().getItemCount() == 1);
        // The table serial is shown with a fixed label before it.
        assertEquals("点餐编号:007", Ui.text(Ui.row(orders, 0), R.id.tv_number));
        Ui.later();
        Ui.click(orders, 0, R.id.tv_operation);
        // The request carries only d1, since d2's status is not a waiting one.
        assertTrue(Ui.sent("diningForApp").contains("\"idList\":[\"d1\"]"));
        TestBackend.waitFor(() -> "出餐成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
