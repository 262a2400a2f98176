/*
 * Checks the retail store settings screens: business hours, basic settings and the goods kinds
 * list. setUp gives every test a detail reply for store s1, with automatic hours on weeks 2 from
 * 08:00 to 20:00, takeout prices, distribution scope and a wipe setting, plus an update reply.
 * Tests change fields on screen, save, and inspect the JSON body that Ui.sent returns for the
 * update request. One test resets the backend so no reply exists and checks that a failed load
 * still closes the loading dialog.
 */
package com.milelix.junbanshanghu.module.commerce;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceKindsManagerActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceStoreManagerActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceStoreManagerBaseSetActivity;
import com.milelix.junbanshanghu.module.food.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Retail store settings: business hours (bld_yysz), basic settings (bld_jcsz), goods kinds (bld_flgl). */
@RunWith(RobolectricTestRunner.class)
public class CommerceStoreSettingsTest {
    @Before
    public void setUp() {
        TestBackend.reset();
        // Store s1 starts open (businessStatus 1) with automatic hours enabled (autoSettingStatus
        // 1).
        TestBackend.answer("commerce-store-setting/detail", ok("{\"id\":\"s1\",\"businessStatus\":1,\"autoSettingStatus\":1,\"weeks\":\"2\","
                + "\"startTime\":\"08:00\",\"endTime\":\"20:00\",\"endTimeType\":0,\"takeOutSetting\":0,\"startingPrice\":\"20\",\"deliveryPrice\":\"3\","
                + "\"distributionScope\":3,\"wipeSetting\":\"0\"}"));
        TestBackend.answer("commerce-store-setting/update", ok("null"));
    }

    @Test
    public void businessHoursAndBasicSettingsAreSaved() {
        CommerceStoreManagerActivity hours = Ui.follow(Ui.route("bld_yysz"), CommerceStoreManagerActivity.class);
        // Waiting on the end time ensures the detail has been applied before any tap changes it.
        TestBackend.waitFor(() -> "20:00".equals(Ui.text(hours, R.id.tv_end_time)));
        // Choosing all day sets autoSettingStatus to 0, and the saved body then drops the weeks
        // field while keeping id s1.
        Ui.tap(hours, R.id.ll_all_day);
        Ui.later();
        Ui.tap(hours, R.id.tv_save);
        String body = Ui.sent("commerce-store-setting/update");
        assertTrue(body, body.contains("\"autoSettingStatus\":0") && body.contains("\"id\":\"s1\"") && !body.contains("weeks"));

        // A fresh reset gives the basic settings screen a detail without the hours fields.
        TestBackend.reset();
        TestBackend.answer("commerce-store-setting/detail", ok("{\"id\":\"s1\",\"takeOutSetting\":0,\"startingPrice\":\"20\",\"deliveryPrice\":\"3\","
                + "\"distributionScope\":3,\"wipeSetting\":\"0\"}"));
        TestBackend.answer("commerce-store-setting/update", ok("null"));
        CommerceStoreManagerBaseSetActivity basic = Ui.follow(Ui.route("bld_jcsz"), CommerceStoreManagerBaseSetActivity.class);
        TestBackend.waitFor(() -> "20".equals(Ui.text(basic, R.id.et_take_out_price)));
        // An empty wipe value makes save show a toast asking for the wipe setting.
        Ui.type(basic, R.id.et_delete_price, "");
        Ui.later();
        Ui.tap(basic, R.id.tv_save);
        assertEquals("请输入抹零设置", ShadowToast.getTextOfLatestToast());
        // With 1 entered, the save keeps the loaded startingPrice and distributionScope and sends
        // wipeSetting 1.
        Ui.type(basic, R.id.et_delete_price, "1");
        Ui.later();
        Ui.tap(basic, R.id.tv_save);
        body = Ui.sent("commerce-store-setting/update");
        assertTrue(body, body.contains("\"startingPrice\":\"20\"") && body.contains("\"distributionScope\":3") && body.contains("\"wipeSetting\":\"1\""));
    }

    @Test
    public void manualRestPickIsSaved() {
        CommerceStoreManagerActivity hours = Ui.follow(Ui.route("bld_yysz"), CommerceStoreManagerActivity.class);
        TestBackend.waitFor(() -> "20:00".equals(Ui.text(hours, R.id.tv_end_time)));
        // Switching to manual and picking rest saves businessStatus 2.
        Ui.tap(hours, R.id.ll_manual);
        Ui.tap(hours, R.id.ll_rest);
        Ui.later();
        Ui.tap(hours, R.id.tv_save);
        String body = Ui.sent("commerce-store-setting/update");
        assertTrue(body, body.contains("\"businessStatus\":2"));
    }

    @Test
    public void settingsThatFailToLoadCloseTheLoadingDialog() {
        // With no replies, the detail request fails; once it has been recorded, the loading dialog
        // must be closed.
        TestBackend.reset();
        Ui.open(CommerceStoreManagerActivity.class);
        TestBackend.waitFor(() -> !TestBackend.requests("commerce-store-setting/detail").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void kindsAreAddedMovedAndOnlyDeletableOnesDeleted() {
        // The only kind has enableDel false, so it cannot be deleted.
        TestBackend.answer("market-sku-cate/page", ok("{\"records\":[{\"id\":\"k1\",\"name\":\"零食\",\"enableDel\":false}]}"));
        TestBackend.answer("market-sku-cate/save", ok("null"));
        TestBackend.answer("market-sku-cate/moveUp", ok("null"));
        CommerceKindsManagerActivity kinds = Ui.follow(Ui.route("bld_flgl"), CommerceKindsManagerActivity.class);
        RecyclerView rows = kinds.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("零食", Ui.text(Ui.row(rows, 0), R.id.tv_name));
        // Selecting that kind and tapping delete gives the toast asking for deletable kinds.
        Ui.click(rows, 0, R.id.iv_select);
        Ui.later();
        Ui.tap(kinds, R.id.tv_delete);
        assertEquals("请选择可删除的分类", ShadowToast.getTextOfLatestToast());

        Ui.later();
        Ui.click(rows, 0, R.id.iv_up);
        // Moving the row up sends a moveUp request whose path ends with id=k1.
        assertTrue(Ui.path("moveUp").endsWith("id=k1"));

        Ui.later();
        Ui.tap(kinds, R.id.tv_add);
        View dialog = Ui.dialog(kinds);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming the add dialog with an empty name is refused with a toast.
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("饮料");
        dialog.findViewById(R.id.tv_confirm).performClick();
        String body = Ui.sent("market-sku-cate/save");
        // The saved kind carries the typed name and companyId c1.
        assertTrue(body, body.contains("\"name\":\"饮料\"") && body.contains("\"companyId\":\"c1\""));
    }
}
