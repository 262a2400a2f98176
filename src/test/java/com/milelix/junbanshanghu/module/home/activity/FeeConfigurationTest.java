/*
 * Checks the fee-configuration screens with stubbed backend replies, after setUp writes a token
 * and company id into SpUtils. The hub test builds PaymentManagerActivity from the MENU JSON
 * passed as the params extra. It taps through a group to SettingFreeActivity2, then drives that
 * screen's pay-method list, rounding choice and save button, and inspects the savePaySetting body.
 * The other tests cover ticks restored by dictValue, a saved setting without paySetting, deleting
 * a living-fee item in FeixiangSettingHouseFragment, and the receipt tab when the server returns
 * nothing.
 */
package com.milelix.junbanshanghu.module.home.activity;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.dialog;
import static com.milelix.junbanshanghu.module.login.Steps.row;
import static com.milelix.junbanshanghu.module.login.Steps.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.fragment.FeixiangSettingHouseFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Property-fee configuration: the fm_fm hub and its basic settings (pay methods, rounding). */
@RunWith(RobolectricTestRunner.class)
public class FeeConfigurationTest {
    /**
     * The menu tree handed to the hub has one top node whose fm_fm child holds two groups. That is
     * why the hub list is expected to have 2 items.
     */
    private static final String MENU = "{\"code\":1,\"data\":[{\"icon\":\"fm\",\"resName\":\"缴费\",\"children\":["
            + "{\"icon\":\"fm_fm\",\"resName\":\"缴费管理\",\"children\":["
            + "{\"resName\":\"缴费配置\",\"children\":[{\"resName\":\"基础设置\"},{\"resName\":\"费项设置\"}]},"
            + "{\"resName\":\"账单\",\"children\":[{\"resName\":\"费用催缴管理\"}]}]}]}]}";
    /**
     * Four dict entries are returned, but the settings list is checked to show 3, so one of the
     * four is not listed.
     */
    private static final String MODES = "{\"code\":1,\"data\":[{\"dictValue\":\"0\",\"dictLabel\":\"微信\"},"
            + "{\"dictValue\":\"1\",\"dictLabel\":\"支付宝\"},{\"dictValue\":\"7\",\"dictLabel\":\"无需支付\"},{\"dictValue\":\"2\",\"dictLabel\":\"现金\"}]}";

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        // The token and company id are stored before any screen is built. savePaySetting is
        // expected to carry companyId c1 from here.
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so
     * findViewHolderForAdapterPosition would return null. A 1000x4000 layout leaves room for the
     * few rows these tests touch.
     */
    static void clickItem(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void hubOpensBasicSettingsWhichSavesPayMethodsAndRounding() {
        Intent intent = new Intent(context, PaymentManagerActivity.class).putExtra("type", "缴费管理").putExtra("params", MENU);
        PaymentManagerActivity hub = Robolectric.buildActivity(PaymentManagerActivity.class, intent).setup().get();
        RecyclerView groups = hub.findViewById(R.id.rv_list);
        assertEquals(2, groups.getAdapter().getItemCount());
        clickItem(groups, 0);
        // The list is laid out again after the click, which may have changed the first row, so
        // that its nested rv has a holder to click.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 4000);
        RecyclerView firstGroup = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);
        clickItem(firstGroup, 0);
        // The shadow only records the start. The settings screen is built separately below with
        // its own stubs.
        assertEquals(SettingFreeActivity2.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        TestBackend.answer("dict-data/getDictDataTreeListByDictType", MODES);
        // The loaded setting has paySetting 1, roundingMethod 1 and scale 2.
        TestBackend.answer("property-bill-pay-setting/getPaySetting", "{\"code\":1,\"data\":{\"paySetting\":\"1\",\"roundingMethod\":\"1\",\"scale\":\"2\"}}");
        TestBackend.answer("property-bill-pay-setting/savePaySetting", "{\"code\":1,\"msg\":\"保存成功\"}");
        SettingFreeActivity2 settings = Robolectric.buildActivity(SettingFreeActivity2.class).setup().get();
        // the saved scale (2 = fen) is shown ticked
        ImageView fen = settings.findViewById(R.id.iv13);
        // The tick is the free4 drawable. It appears only once the loaded setting has been
        // applied, so the test polls for it.
        TestBackend.waitFor(() -> fen.getDrawable() != null && shadowOf(fen.getDrawable()).getCreatedFromResId() == R.mipmap.free4);
        RecyclerView modes = settings.findViewById(R.id.rv);
        assertEquals(3, modes.getAdapter().getItemCount());
        // Tapping row 2 adds the method with value 2 to the loaded 1, which gives paySetting "1,2"
        // in the body.
        clickItem(modes, 2);
        // ll10 changes the rounding choice, so the body must show roundingMethod 4 instead of the
        // loaded 1.
        settings.findViewById(R.id.ll10).performClick();
        settings.findViewById(R.id.tvClick1).performClick();
        TestBackend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("savePaySetting").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"paySetting\":\"1,2\"") && body.contains("\"roundingMethod\":\"4\"")
                && body.contains("\"scale\":\"2\"") && body.contains("\"companyId\":\"c1\""));
        // After the save succeeds, the screen is expected to be closing.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void savedPayMethodsAreTickedByValueWhateverTheOrderTheServerListsThem() {
        TestBackend.answer("dict-data/getDictDataTreeListByDictType", "{\"code\":1,\"data\":["
                + "{\"dictValue\":\"2\",\"dictLabel\":\"现金\"},{\"dictValue\":\"0\",\"dictLabel\":\"微信\"}]}");
        TestBackend.answer("property-bill-pay-setting/getPaySetting", "{\"code\":1,\"data\":{\"paySetting\":\"0\",\"roundingMethod\":\"1\",\"scale\":\"2\"}}");
        TestBackend.answer("property-bill-pay-setting/savePaySetting", "{\"code\":1,\"msg\":\"保存成功\"}");
        SettingFreeActivity2 settings = Robolectric.buildActivity(SettingFreeActivity2.class).setup().get();
        // Save is pressed only after the screen has asked for the saved setting.
        TestBackend.waitFor(() -> !TestBackend.requests("getPaySetting").isEmpty());
        click(settings, R.id.tvClick1);
        assertTrue(sent("savePaySetting").contains("\"paySetting\":\"0\""));
    }

    @Test
    public void savedSettingWithNoPayMethodsStillShowsItsScale() {
        TestBackend.answer("dict-data/getDictDataTreeListByDictType", MODES);
        TestBackend.answer("property-bill-pay-setting/getPaySetting", "{\"code\":1,\"data\":{\"roundingMethod\":\"1\",\"scale\":\"2\"}}");
        SettingFreeActivity2 settings = Robolectric.buildActivity(SettingFreeActivity2.class).setup().get();
        ImageView fen = settings.findViewById(R.id.iv13);
        TestBackend.waitFor(() -> fen.getDrawable() != null && shadowOf(fen.getDrawable()).getCreatedFromResId() == R.mipmap.free4);
    }

    @Test
    public void houseTabListsLivingFeeItemsAndDeletesThemAsLivingItems() {
        TestBackend.answer("property-bill-type/billAllTypeList", "{\"code\":1,\"data\":{\"billTypeList\":[],\"billLivingTypeList\":["
                + "{\"id\":\"L1\",\"chargeName\":\"水费\",\"calculateMethodName\":\"单价 * 本期水量\",\"unitPrice\":\"3.5\",\"unit\":\"元/吨\"}]}}");
        TestBackend.answer("property-charge-living-type/delete", "{\"code\":1,\"msg\":\"删除成功\"}");
        FeixiangSettingActivity fees = Robolectric.buildActivity(FeixiangSettingActivity.class).setup().get();
        click(fees, R.id.rlClick2);
        View house = null;
        // The house fragment is found by type among the attached fragments. The last match wins,
        // and house stays null if none is attached, which makes the next line throw.
        for (Fragment fragment : fees.getSupportFragmentManager().getFragments()) {
            house = fragment instanceof FeixiangSettingHouseFragment ? fragment.getView() : house;
        }
        click(row(house.findViewById(R.id.rv1), 0).findViewById(R.id.tvDel));
        // tvResult must be hidden while the confirm dialog is up, before anything is sent.
        assertEquals(View.GONE, house.findViewById(R.id.tvResult).getVisibility());
        click(dialog(fees).findViewById(R.id.btnOk));
        // The delete body is form-encoded as id=L1, not JSON.
        assertEquals("id=L1", sent("property-charge-living-type/delete"));
    }

    @Test
    public void rentReceiptTabWithNothingSavedOpensWithEmptyCompanies() {
        TestBackend.answer("property-bill-receipt/getReceiptList", "{\"code\":1,\"data\":[]}");
        TestBackend.answer("property-bill-receipt/getAssetReceiptList", "{\"code\":1}");
        SettingFreeActivity2 settings = Robolectric.buildActivity(SettingFreeActivity2.class).setup().get();
        settings.findViewById(R.id.rlClick3).performClick();
        // The section is expanded only after the asset receipt list has been requested.
        TestBackend.waitFor(() -> TestBackend.requests("getAssetReceiptList").size() > 0);
        settings.findViewById(R.id.llClickShow2).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.nlShow3).getVisibility());
        assertEquals("", ((TextView) settings.findViewById(R.id.nlNameGongsi)).getText().toString());
        assertEquals("已选择0户", ((TextView) settings.findViewById(R.id.nlHu)).getText().toString());
    }
}
