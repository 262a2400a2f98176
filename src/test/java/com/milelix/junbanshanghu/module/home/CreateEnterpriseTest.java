/*
 * Drives CreatActivity, opened with type "noSelect", against canned replies for the trade
 * dictionary and the open-area tree. It checks which request or screen each choice leads to. setUp
 * registers those two lists before every test. open() builds the screen and waits until each list
 * has been requested once, and pickTrade picks a row in the trade dialog. A property trade is
 * checked with isInitPossible and then created, a flash trade moves on to its own apply screen,
 * and a missing trade or a refused check stops before createParent is sent.
 */
package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.CreatActivity;
import com.milelix.junbanshanghu.module.home.activity.CreatSuccessActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Creating an enterprise from the enterprise list (CreatActivity with type "noSelect"). */
@RunWith(RobolectricTestRunner.class)
public class CreateEnterpriseTest {
    /**
     * Two trade rows: row 0 carries value "2" and row 1 carries value "6". The tests pick trades
     * by row index, so the order of these entries matters.
     */
    private static final String TRADES = "{\"code\":1,\"msg\":\"\",\"data\":["
            + "{\"dictLabel\":\"物业\",\"dictValue\":\"2\"},{\"dictLabel\":\"闪电\",\"dictValue\":\"6\"}]}";
    /**
     * An area tree with a single branch at each level. Tapping row 0 three times in the area
     * dialog walks province, city and district, giving codes 44, 4401 and 440106 and the joined
     * label checked later.
     */
    private static final String AREAS = "{\"code\":1,\"msg\":\"\",\"data\":[{\"id\":\"44\",\"name\":\"广东省\",\"childrenList\":"
            + "[{\"id\":\"4401\",\"name\":\"广州市\",\"childrenList\":[{\"id\":\"440106\",\"name\":\"天河区\",\"childrenList\":[]}]}]}]}";

    @Before
    public void setUp() {
        // Reset first, so the request counts that open() waits on come only from the current test.
        TestBackend.reset();
        TestBackend.answer("dict-data/getDictDataTreeListByDictType", TRADES);
        TestBackend.answer("scope/queryTreeOpenAreas", AREAS);
    }

    private CreatActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreatActivity.class).putExtra("type", "noSelect");
        CreatActivity creat = Robolectric.buildActivity(CreatActivity.class, intent).setup().get();
        // Waits for exactly one request of each list, so the trade and area dialogs opened later
        // already have rows to tap.
        TestBackend.waitFor(() -> TestBackend.requests("queryTreeOpenAreas").size() == 1 && TestBackend.requests("getDictDataTreeListByDictType").size() == 1);
        return creat;
    }

    private static void pickTrade(CreatActivity creat, int row) {
        Ui.click(creat, R.id.rlHangye);
        // The row index follows the TRADES order: 0 picks the property trade and 1 picks the flash
        // trade.
        Ui.clickRow((RecyclerView) Ui.dialog(creat).findViewById(R.id.rv_list), row);
    }

    @Test
    public void propertyEnterpriseIsCheckedThenCreated() {
        // isInitPossible must answer code 1 for the submit to go on to createParent.
        TestBackend.answer("biz-company-audit/isInitPossible", "{\"code\":1,\"msg\":\"\",\"data\":null}");
        TestBackend.answer("biz-company-audit/createParent", "{\"code\":1,\"msg\":\"创建成功\",\"data\":{\"id\":\"c9\",\"name\":\"君伴物业\"}}");
        CreatActivity creat = open();
        pickTrade(creat, 0);
        assertEquals("物业", Ui.text(creat, R.id.tvHangye));
        // With the property trade the button reads submit; the flash-trade test expects next step
        // instead.
        assertEquals("提交", Ui.text(creat, R.id.tvFinish));
        Ui.type(creat, R.id.etName, "君伴物业");
        Ui.click(creat, R.id.rlQUyu);
        View area = Ui.dialog(creat);
        RecyclerView rv = area.findViewById(R.id.rv);
        // Each tap goes one level down in the same list, and the third tap, on the district,
        // completes the choice.
        Ui.clickRow(rv, 0);
        Ui.clickRow(rv, 0);
        Ui.clickRow(rv, 0);
        assertEquals("广东省广州市天河区", Ui.text(creat, R.id.tvQuyu));
        Ui.click(creat, R.id.tvFinish);

        String body = Ui.body("biz-company-audit/createParent");
        // The body must carry the typed name, bizType "2" from trade row 0, companyType "0", and
        // the three codes from the area path.
        assertTrue(body, body.contains("\"name\":\"君伴物业\"") && body.contains("\"bizType\":\"2\"") && body.contains("\"companyType\":\"0\"")
                && body.contains("\"provinceCode\":\"44\"") && body.contains("\"cityCode\":\"4401\"") && body.contains("\"districtCode\":\"440106\""));
        // The screen finishes only after the create reply arrives, so the test waits before
        // reading the started intent.
        TestBackend.waitFor(creat::isFinishing);
        Intent success = Ui.started(creat);
        assertEquals(CreatSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The id in createParent's data is handed on to the success screen.
        assertEquals("c9", success.getStringExtra("id"));
    }

    @Test
    public void flashTradeGoesOnToItsApplyScreen() {
        CreatActivity creat = open();
        pickTrade(creat, 1);
        // No create replies are registered in this test; the flash path hands bizType "6" and the
        // incoming type on to FlashApplyInActivity.
        assertEquals("下一步", Ui.text(creat, R.id.tvFinish));
        Ui.click(creat, R.id.tvFinish);
        Intent next = Ui.started(creat);
        assertEquals(FlashApplyInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("bizType"));
        assertEquals("noSelect", next.getStringExtra("type"));
    }

    @Test
    public void missingTradeOrRefusalShowsMessageAndCreatesNothing() {
        TestBackend.answer("biz-company-audit/isInitPossible", "{\"code\":0,\"msg\":\"您已创建过企业\",\"data\":null}");
        CreatActivity creat = open();
        // Submitting before a trade is picked is rejected on the screen with the empty-trade
        // toast.
        Ui.click(creat, R.id.tvFinish);
        assertEquals("行业类型不能为空", ShadowToast.getTextOfLatestToast());

        pickTrade(creat, 0);
        Ui.type(creat, R.id.etName, "君伴物业");
        Ui.click(creat, R.id.rlQUyu);
        RecyclerView rv = Ui.dialog(creat).findViewById(R.id.rv);
        Ui.clickRow(rv, 0);
        Ui.clickRow(rv, 0);
        Ui.clickRow(rv, 0);
        Ui.click(creat, R.id.tvFinish);
        // isInitPossible answers code 0 here, so its msg is shown and createParent is never
        // requested.
        Ui.waitToast("您已创建过企业");
        assertTrue(TestBackend.requests("createParent").isEmpty());
    }
}
