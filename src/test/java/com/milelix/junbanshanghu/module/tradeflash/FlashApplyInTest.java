/*
 * A Robolectric test that walks a new flash-edition merchant through the three application steps
 * and checks the single request they finally send, plus a test of the map's tip filtering. setUp
 * prepares what the steps touch besides the backend: permissions, external storage, a content
 * provider and one picked image file. Helpers stand in for the user: type fills fields, clickRow
 * taps a list row, dialog finds the open picker, and upload answers the photo picker and waits for
 * its upload. Data moves forward in the Intents each step starts, and the map's choice returns to
 * step 1 through receiveResult.
 */
package com.milelix.junbanshanghu.module.tradeflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyInActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyInStep2Activity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyInStep3Activity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyMoreActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashDetailedAddressLocationActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.qw.soul.permission.InitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A new flash-edition merchant (CreatActivity > 下一步) settles in: shop, address picked on the map, licence, legal person. */
@RunWith(RobolectricTestRunner.class)
public class FlashApplyInTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The one picked image that every photo-picker result hands back. Its path points to a real
     * temporary file created in setUp.
     */
    private ArrayList<LocalMedia> picked;

    @Before
    public void setUp() throws Exception {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok");
        SpUtils.put(context, "companyId", "c1");
        // The same one-branch tree as ApplyInTest.AREAS: 33 → 3301 → 330106, named 浙江省, 杭州市 and
        // 西湖区.
        TestBackend.answer("scope/queryTreeOpenAreas", "{\"code\":1,\"data\":[{\"id\":\"33\",\"name\":\"浙江省\",\"childrenList\":[{\"id\":\"3301\",\"name\":\"杭州市\","
                + "\"childrenList\":[{\"id\":\"330106\",\"name\":\"西湖区\",\"childrenList\":[]}]}]}]}");
        TestBackend.answer("filesApi/batchUpload", "{\"code\":1,\"data\":[{\"url\":\"https://img/x.jpg\"}]}");
        // Creates and attaches InitProvider, as the app's start-up would.
        Robolectric.setupContentProvider(InitProvider.class);
        // Grants location, storage and camera permissions up front so that permission checks pass
        // without a prompt for the map and the photo picker.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Adds an external storage directory and allows MANAGE_EXTERNAL_STORAGE for this app's uid
        // and package, so storage access checks succeed under Robolectric.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        LocalMedia media = new LocalMedia();
        // File.createTempFile creates an empty file, so the picked path exists on disk.
        media.setPath(File.createTempFile("licence", ".jpg").getPath());
        picked = new ArrayList<>(Collections.singletonList(media));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly. Text-change listeners still fire, so the button enabling reacts as
     * it would to typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The same lookup as StoreTest.dialog: idle the looper, then return the view of the last
     * visible DialogFragment, or null.
     */
    private static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            view = fragment instanceof DialogFragment && fragment.isVisible() ? fragment.getView() : view;
        }
        return view;
    }

    /**
     * Measures and lays the list out at 1000 × 2000 before every tap, since the previous tap may
     * have changed the rows. index counts laid-out children.
     */
    private static void clickRow(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.getChildAt(index));
    }

    /** Taps an upload field and answers the photo picker it opens; the picker ignores a second tap within 800 ms. */
    private void upload(Activity activity, int id, int uploads) throws Exception {
        Thread.sleep(900);
        click(activity.findViewById(id));
        // Answers the picker the tap started with picked, packed by
        // PictureSelector.putIntentResult, as if the user had chosen the temporary image.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // uploads is the running total of batchUpload requests expected: 1 after the licence, then
        // 2 and 3 after the two ID-card sides, one request per picture.
        TestBackend.waitFor(() -> TestBackend.requests("batchUpload").size() == uploads);
    }

    @Test
    public void searchTipWithoutAPointIsLeftOutOfTheMapList() {
        FlashDetailedAddressLocationActivity map = Robolectric.buildActivity(FlashDetailedAddressLocationActivity.class,
                new Intent().putExtra("type", "apply")).setup().get();
        Tip line = new Tip(); // a bus line or keyword tip carries no point
        line.setName("文三路公交线");
        Tip tip = new Tip();
        tip.setName("文三路1号");
        tip.setAddress("西湖区文三路");
        tip.setPostion(new LatLonPoint(30.28, 120.13));
        map.onGetInputtips(new ArrayList<>(Arrays.asList(line, tip)), 1000);
        ListView places = map.findViewById(R.id.lv_data);
        // The line tip has no position and must be dropped, leaving 1 row.
        assertEquals(1, places.getAdapter().getCount());
        shadowOf(places).performItemClick(0);
        assertEquals("文三路1号", shadowOf(map).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void newMerchantFillsTheThreeStepsAndApplies() throws Exception {
        // isInitPossible answers code 1. initApply returns n9 as the id of the new application.
        TestBackend.answer("biz-company-audit/isInitPossible", "{\"code\":1}");
        TestBackend.answer("delivery-company-audit/initApply", "{\"code\":1,\"data\":\"n9\"}");
        FlashApplyInActivity step1 = Robolectric.buildActivity(FlashApplyInActivity.class,
                new Intent().putExtra("bizType", "16").putExtra("showType", "hideLeftApply").putExtra("type", "select")).setup().get();
        // Step 1 is opened with the extras bizType 16, showType hideLeftApply and type select.
        // With nothing filled in, tv_next starts disabled.
        assertFalse(step1.findViewById(R.id.tv_next).isEnabled());
        type(step1, R.id.et_shop_name, "闪送君伴");
        // The area tree must have been fetched once before the picker opens, so the picker has
        // rows to show.
        TestBackend.waitFor(() -> TestBackend.requests("queryTreeOpenAreas").size() == 1);
        Thread.sleep(900);
        click(step1.findViewById(R.id.tv_shop_area));
        RecyclerView areas = dialog(step1).findViewById(R.id.rv);
        // Each tap on row 0 goes one level down the one-branch tree: 浙江省, then 杭州市, then 西湖区, as
        // the joined text below confirms.
        clickRow(areas, 0);
        clickRow(areas, 0);
        clickRow(areas, 0);
        assertEquals("浙江省杭州市西湖区", ((TextView) step1.findViewById(R.id.tv_shop_area)).getText().toString());

        Thread.sleep(900);
        click(step1.findViewById(R.id.tv_shop_address));
        // The map is started with this Intent. Its result code and result Intent are later fed
        // back to step 1 with the same Intent through receiveResult, which is how step 1 gets the
        // address.
        Intent pick = shadowOf(step1).getNextStartedActivity();
        FlashDetailedAddressLocationActivity map = Robolectric.buildActivity(FlashDetailedAddressLocationActivity.class, pick).setup().get();
        Tip tip = new Tip();
        tip.setName("文三路1号");
        tip.setAddress("西湖区文三路");
        tip.setPostion(new LatLonPoint(30.28, 120.13));
        map.onGetInputtips(new ArrayList<>(Collections.singletonList(tip)), 1000); // the map SDK's answer to a search
        ListView places = map.findViewById(R.id.lv_data);
        shadowOf(places).performItemClick(0);
        // Choosing a place sets the result and finishes the map screen.
        assertTrue(map.isFinishing());
        shadowOf(step1).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("文三路1号", ((TextView) step1.findViewById(R.id.tv_shop_address)).getText().toString());
        type(step1, R.id.et_shop_manager_name, "王店长");
        type(step1, R.id.et_shop_manager_phone, "13800000000");
        assertTrue(step1.findViewById(R.id.tv_next).isEnabled());
        Thread.sleep(900);
        click(step1.findViewById(R.id.tv_next));

        FlashApplyInStep2Activity step2 = Robolectric.buildActivity(FlashApplyInStep2Activity.class, shadowOf(step1).getNextStartedActivity()).setup().get();
        upload(step2, R.id.iv_license, 1);
        type(step2, R.id.edt_unify_code, "91330100X");
        type(step2, R.id.edt_range, "同城配送");
        Thread.sleep(900);
        // Opens the found-date picker and confirms its preset date. ll_forever then marks the
        // licence as endless, which the body carries as licenceEndlessFlag "1".
        click(step2.findViewById(R.id.tv_select_create_date));
        android.app.Dialog date = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(date.findViewById(R.id.tv_confirm));
        click(step2.findViewById(R.id.ll_forever));
        assertTrue(step2.findViewById(R.id.tv_next).isEnabled());
        Thread.sleep(900);
        click(step2.findViewById(R.id.tv_next));

        FlashApplyInStep3Activity step3 = Robolectric.buildActivity(FlashApplyInStep3Activity.class, shadowOf(step2).getNextStartedActivity()).setup().get();
        // The two ID-card sides are uploaded in turn, raising the request count to 2 and then 3.
        upload(step3, R.id.ll_select_before_card, 2);
        upload(step3, R.id.ll_select_after_card, 3);
        type(step3, R.id.edt_tv_admin_name, "张三");
        type(step3, R.id.edt_tv_admin_card, "330100199001010011");
        assertTrue(step3.findViewById(R.id.tv_next).isEnabled());
        click(step3.findViewById(R.id.tv_next));
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(step3).getNextStartedActivity()) != null);
        assertEquals(FlashApplyMoreActivity.class.getName(), next[0].getComponent().getClassName());
        // The id returned by initApply is passed on to the result screen.
        assertEquals("n9", next[0].getStringExtra("id"));
        // The body gathers fields from all three steps. It holds the typed name, the district code
        // from the picker, and the address and latitude from the map tip, with latitude sent as a
        // string. It also holds the credit code and endless flag from step 2, the person from step
        // 3 and the uploaded URL.
        String body = TestBackend.requests("delivery-company-audit/initApply").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"companyName\":\"闪送君伴\"") && body.contains("\"districtCode\":\"330106\"") && body.contains("\"address\":\"文三路1号\"")
                && body.contains("\"latitude\":\"30.28\"") && body.contains("\"creditCode\":\"91330100X\"") && body.contains("\"licenceEndlessFlag\":\"1\"")
                && body.contains("\"dutyName\":\"张三\"") && body.contains("https://img/x.jpg"));
    }
}
