/*
 * Robolectric tests that drive the single-store settle-in flow screen by screen against JSON
 * replies canned on TestBackend by request path. Wherever one screen starts the next, the test
 * builds the next screen from the Intent the previous one started, so the extras travel as they do
 * in the app. Screens that fill themselves from replies are awaited with TestBackend.waitFor
 * instead of being asserted at once. The tests then check the paths, query strings and bodies that
 * TestBackend recorded, which shows what the screens actually sent.
 */
package com.milelix.junbanshanghu.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.trade.activity.ApplyInActivity;
import com.milelix.junbanshanghu.module.trade.activity.ApplyInStep2Activity;
import com.milelix.junbanshanghu.module.trade.activity.ApplyInStep3Activity;
import com.milelix.junbanshanghu.module.trade.activity.ApplyMoreActivity;
import com.milelix.junbanshanghu.module.trade.activity.DetailedAddressLocationActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Settling in (入驻申请) in three steps: a rejected store sees its audit result and is re-certified from its saved record. */
@RunWith(RobolectricTestRunner.class)
public class ApplyInTest {
    /**
     * A one-branch area tree 33 → 3301 → 330106. The codes in RECORD resolve through it to 浙江省,
     * 杭州市 and 西湖区, which the screens show joined as 浙江省杭州市西湖区. It is package-private so
     * EnterpriseTest can reuse the same tree.
     */
    static final String AREAS = "{\"code\":1,\"data\":[{\"id\":\"33\",\"name\":\"浙江省\",\"childrenList\":[{\"id\":\"3301\",\"name\":\"杭州市\","
            + "\"childrenList\":[{\"id\":\"330106\",\"name\":\"西湖区\",\"childrenList\":[]}]}]}]}";
    /**
     * The saved settle-in record that re-certification loads. The image fields are strings that
     * themselves hold JSON (an array for shop photos and video, an object for the licence and ID
     * cards), so their quotes are escaped twice. licenceEndlessFlag "1" is what step 2 must show
     * as 长期. creditCode and dutyName are checked again in the final retry body.
     */
    static final String RECORD = "{\"code\":1,\"data\":{\"companyName\":\"君伴便利店\",\"provinceCode\":\"33\",\"cityCode\":\"3301\",\"districtCode\":\"330106\","
            + "\"address\":\"文三路1号\",\"mainCode\":\"m1\",\"mainCodeName\":\"便利店\",\"mainImage\":\"[{\\\"url\\\":\\\"https://img/m.jpg\\\"}]\","
            + "\"instoreImage\":\"[{\\\"url\\\":\\\"https://img/i.jpg\\\"}]\",\"instoreVideo\":\"[{\\\"url\\\":\\\"https://img/v.mp4\\\"}]\","
            + "\"contactName\":\"王店长\",\"contactPhone\":\"13800000000\",\"creditCode\":\"91330100X\",\"licenceScope\":\"日用品\","
            + "\"licenseImgUrl\":\"{\\\"url\\\":\\\"https://img/l.jpg\\\"}\",\"licenceFoundDate\":\"2020-01-01\",\"licenceEndlessFlag\":\"1\",\"brandFlag\":\"0\","
            + "\"dutyName\":\"张三\",\"dutyCardNo\":\"330100199001010011\",\"dutyCardUpImgUrl\":\"{\\\"url\\\":\\\"https://img/u.jpg\\\"}\","
            + "\"dutyCardDownImgUrl\":\"{\\\"url\\\":\\\"https://img/d.jpg\\\"}\"}}";
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "bizType", "1");
        TestBackend.answer("scope/queryTreeOpenAreas", AREAS);
        TestBackend.answer("commerce-store-category/getCommerceList", "{\"code\":1,\"data\":[]}");
    }

    /**
     * Performs the click and then idles the main looper. Handlers, fragment transactions and
     * dialogs posted by the click have therefore run before the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a view's text. The view must be a TextView or a subclass such as EditText, or the cast
     * throws.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rejectedStoreSeesTheResultAndIsReCertifiedThroughTheThreeSteps() throws Exception {
        // The audit result rejects store s1 and carries auditId a1. a1 must later appear in the
        // auditRetry body, so the id has to be carried from this screen through all three steps.
        TestBackend.answer("commerce-company/getAuditResult", "{\"code\":1,\"data\":{\"auditId\":\"a1\",\"companyId\":\"s1\",\"companyName\":\"君伴便利店\","
                + "\"auditStatus\":\"REJECT\",\"reason\":\"门头照不清晰\",\"applyDate\":\"2024-01-01\"}}");
        TestBackend.answer("commerce-company-audit/getExtra", RECORD);
        TestBackend.answer("commerce-company-audit/auditRetry", "{\"code\":1,\"data\":\"s1\"}");
        // as MyEnterpriseListActivity opens a store that is not yet audited
        ApplyMoreActivity result = Robolectric.buildActivity(ApplyMoreActivity.class, new Intent().putExtra("type", "noSelect").putExtra("id", "s1")
                .putExtra("showType", "authStatus")).setup().get();
        // Waits until REJECT is rendered as 审核未通过. The title line is built from companyName inside
        // a fixed sentence.
        TestBackend.waitFor(() -> "审核未通过".equals(text(result, R.id.tv_auth_status)));
        assertEquals("门头照不清晰", text(result, R.id.tv_reason));
        assertEquals("已收到您提交的君伴便利店单店版申请", text(result, R.id.tv_name));
        // The 900 ms pause keeps this tap more than 800 ms after any earlier one, the spacing the
        // upload helper in FlashApplyInTest relies on.
        Thread.sleep(900);
        click(result.findViewById(R.id.tv_apply));
        // The re-certify button starts step 1. Building step 1 from getNextStartedActivity hands
        // it exactly the extras the button put in.
        ApplyInActivity step1 = Robolectric.buildActivity(ApplyInActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> "君伴便利店".equals(((EditText) step1.findViewById(R.id.et_shop_name)).getText().toString()));
        // Step 1 fetched the saved record exactly once, for store s1 in the REJECT state.
        assertTrue(TestBackend.requests("getExtra?companyId=s1&status=REJECT").size() == 1);
        assertEquals("重新认证", text(step1, R.id.title));
        // The area text comes from resolving the record's three codes against AREAS; the record
        // itself carries no area names.
        assertEquals("浙江省杭州市西湖区", text(step1, R.id.tv_shop_area));
        assertTrue(step1.findViewById(R.id.tv_next).isEnabled());
        ((EditText) step1.findViewById(R.id.et_shop_manager_phone)).setText("");
        // tv_next follows the field contents as they change, so emptying the phone disables it at
        // once. The number typed next is the one that must reach auditRetry.
        assertFalse(step1.findViewById(R.id.tv_next).isEnabled());
        ((EditText) step1.findViewById(R.id.et_shop_manager_phone)).setText("13911112222");
        Thread.sleep(900);
        click(step1.findViewById(R.id.tv_next));

        // The next screen must be ApplyInStep2Activity. It is built from this Intent, so whatever
        // step 1 packed into the extras (see localAudit in the next test) reaches it.
        Intent intent = shadowOf(step1).getNextStartedActivity();
        assertEquals(ApplyInStep2Activity.class.getName(), intent.getComponent().getClassName());
        ApplyInStep2Activity step2 = Robolectric.buildActivity(ApplyInStep2Activity.class, intent).setup().get();
        assertEquals("91330100X", ((EditText) step2.findViewById(R.id.edt_unify_code)).getText().toString());
        // licenceEndlessFlag "1" in the record is shown as 长期 instead of an end date.
        assertEquals("长期", text(step2, R.id.tv_select_business_term));
        assertTrue(step2.findViewById(R.id.tv_next).isEnabled());
        Thread.sleep(900);
        click(step2.findViewById(R.id.tv_next));

        ApplyInStep3Activity step3 = Robolectric.buildActivity(ApplyInStep3Activity.class, shadowOf(step2).getNextStartedActivity()).setup().get();
        assertEquals("张三", ((EditText) step3.findViewById(R.id.edt_tv_admin_name)).getText().toString());
        assertEquals("提交资质", text(step3, R.id.tv_next));
        click(step3.findViewById(R.id.ivClick1)); // the agreement starts ticked: untick it
        click(step3.findViewById(R.id.tv_next));
        assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
        // While the agreement is unticked, submitting only toasts and no retry request is sent.
        assertTrue(TestBackend.requests("auditRetry").isEmpty());
        click(step3.findViewById(R.id.ivClick1));
        click(step3.findViewById(R.id.tv_next));
        // The one-element array lets the waitFor lambda hand back the started Intent, because a
        // lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(step3).getNextStartedActivity()) != null);
        assertEquals(ApplyMoreActivity.class.getName(), next[0].getComponent().getClassName());
        // The retry body joins values from several sources. auditId comes from the audit result,
        // companyParentId s1 from the store id, companyName and creditCode from the record, and
        // contactPhone as edited on step 1.
        String body = TestBackend.requests("auditRetry").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"auditId\":\"a1\"") && body.contains("\"companyParentId\":\"s1\"") && body.contains("\"companyName\":\"君伴便利店\"")
                && body.contains("\"contactPhone\":\"13911112222\"") && body.contains("\"creditCode\":\"91330100X\"") && body.contains("\"dutyName\":\"张三\""));
    }

    @Test
    public void closingTheAreaAndCategoryPickersWithoutAChoiceKeepsTheRestoredCodes() throws Exception {
        TestBackend.answer("commerce-company-audit/getExtra", RECORD);
        // as ApplyMoreActivity's 重新认证 opens the rejected store's record
        ApplyInActivity step1 = Robolectric.buildActivity(ApplyInActivity.class, new Intent().putExtra("id", "s1").putExtra("companyId", "s1")
                .putExtra("auditId", "a1").putExtra("showType", "hideLeftApply").putExtra("title", "重新认证").putExtra("type", "noSelect")).setup().get();
        TestBackend.waitFor(() -> "君伴便利店".equals(((EditText) step1.findViewById(R.id.et_shop_name)).getText().toString()));
        Thread.sleep(900);
        // Each picker is opened and then left with ivBack without a choice, the area picker first
        // and then the main-class picker. Neither may clear the codes that came from the record.
        click(step1.findViewById(R.id.tv_shop_area));
        // StoreTest.dialog returns the view of the DialogFragment the tap opened.
        click(StoreTest.dialog(step1).findViewById(R.id.ivBack));
        click(step1.findViewById(R.id.rl_main_class));
        click(StoreTest.dialog(step1).findViewById(R.id.ivBack));
        assertEquals("浙江省杭州市西湖区", text(step1, R.id.tv_shop_area));
        assertEquals("便利店", text(step1, R.id.tv_main_class));
        Thread.sleep(900);
        click(step1.findViewById(R.id.tv_next));
        // localAudit is the draft that step 1 hands to step 2. It must still hold the record's
        // province, district and main-class codes, so closing the pickers reset nothing.
        String draft = shadowOf(step1).getNextStartedActivity().getStringExtra("localAudit");
        assertTrue(draft, draft.contains("\"provinceCode\":\"33\"") && draft.contains("\"districtCode\":\"330106\"") && draft.contains("\"mainCode\":\"m1\""));
    }

    @Test
    public void aSuggestionWithoutAPlaceIsLeftOutOfTheAddressList() {
        // as step 1's 门店地址 opens the map
        DetailedAddressLocationActivity map = Robolectric.buildActivity(DetailedAddressLocationActivity.class, new Intent().putExtra("type", "apply")).setup().get();
        Tip category = new Tip(); // a category suggestion carries no place
        category.setName("便利店");
        Tip place = new Tip();
        place.setName("文三路1号");
        place.setAddress("西湖区文三路");
        place.setPostion(new LatLonPoint(30.28, 120.13));
        map.onGetInputtips(new ArrayList<>(Arrays.asList(category, place)), 1000); // the map SDK's answer to a search
        ListView places = map.findViewById(R.id.lv_data);
        // Only the tip with a position becomes a row, so the list holds 1 entry rather than 2, and
        // row 0 is the place.
        assertEquals(1, places.getAdapter().getCount());
        shadowOf(places).performItemClick(0);
        // Choosing the row returns the tip's name, not its address, as the address extra.
        assertEquals("文三路1号", shadowOf(map).getResultIntent().getStringExtra("address"));
    }
}
