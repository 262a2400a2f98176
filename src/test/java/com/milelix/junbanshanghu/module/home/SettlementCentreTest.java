/*
 * Covers the settlement centre from its balance screen outward. This includes withdrawal with its
 * amount and code checks, the payout account list with adding and deleting an account, and the
 * income and expense list with its search. setUp stubs the balance and phone endpoints every test
 * needs, and each test adds the ones its own path reaches. Screens are chained by building each
 * next activity from the Intent the previous one started, and screens that close on success are
 * checked through isFinishing. The shared ACCOUNT record supplies the bank, card number, phone and
 * status that several screens render in different forms.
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
import com.milelix.junbanshanghu.module.home.activity.AccountManagementActivity1;
import com.milelix.junbanshanghu.module.home.activity.CommonAccountActivity;
import com.milelix.junbanshanghu.module.home.activity.InitiateWithdrawalActivity1;
import com.milelix.junbanshanghu.module.home.activity.MyAccountActivity1;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity1;
import com.milelix.junbanshanghu.module.home.activity.ShouzhiActivity1;
import com.milelix.junbanshanghu.module.home.activity.ShouzhiSearchActivity;
import com.milelix.junbanshanghu.module.home.fragment.PersonalAccountFragment;
import com.milelix.junbanshanghu.module.home.fragment.ShouZhifragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The settlement centre from the work bench (fm_settle): balances, withdrawal, payout accounts, income and expense. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SettlementCentreTest {
    /**
     * One payout account with type 2, status "2" and whetherDefault 1. Its card number ends in
     * 5678, which the withdrawal screen shows after the bank name. A withdrawal sends the card
     * number itself as accountNumberId, not the id a1.
     */
    private static final String ACCOUNT = "{\"id\":\"a1\",\"type\":2,\"status\":\"2\",\"phone\":\"13800138000\",\"bank\":\"招商银行深圳分行营业部\","
            + "\"name\":\"君伴物业\",\"number\":\"6225880012345678\",\"whetherDefault\":1,\"bankPircture\":\"\"}";

    @Before
    public void setUp() {
        // Clears earlier stubs and requests, then stores the company id and the enterprise name
        // that requests carry; the enterprise name comes back as companyName in the withdrawal
        // body.
        TestBackend.reset();
        SpUtils.put(ApplicationProvider.getApplicationContext(), "companyId", "c1");
        SpUtils.put(ApplicationProvider.getApplicationContext(), "enterPriseName", "君伴物业");
        // Balances arrive as strings: 300 can be withdrawn, 500 is the order total and 20 cannot
        // yet be settled.
        TestBackend.answer("settlement-withdrawal/getMoney", "{\"code\":1,\"data\":{\"settlementMoney\":\"300\",\"doorServerMoney\":\"0\","
                + "\"orderMoney\":\"500\",\"canNotSettlementMoney\":\"20\",\"moneyFlag\":\"true\",\"showFlag\":\"0\"}}");
        TestBackend.answer("settlement-account-number/getPhone", "{\"code\":1,\"data\":{\"phone\":\"13800138000\"}}");
    }

    @Test
    public void balancesAreShownAndAWithdrawalIsSentWithItsCode() {
        TestBackend.answer("settlement-account-number/findNumberList", "{\"code\":1,\"data\":[" + ACCOUNT + "]}");
        TestBackend.answer("settlement-withdrawal/sendNum", "{\"code\":1,\"msg\":\"验证码已发送\"}");
        TestBackend.answer("settlement-withdrawal/save", "{\"code\":1,\"msg\":\"提交成功\"}");
        SettlementActivity1 settlement = Robolectric.buildActivity(SettlementActivity1.class).setup().get();
        // The balances arrive after start, so the test waits for the order total before reading
        // the others.
        TestBackend.waitFor(() -> "500".equals(Ui.text(settlement, R.id.tvYijiesuan)));
        // settlementMoney "300" is shown as "300.0", so it passes through a numeric conversion,
        // and this same text is handed to the withdrawal screen.
        assertEquals("300.0", Ui.text(settlement, R.id.tvDaie));
        assertEquals("20", Ui.text(settlement, R.id.tvZanbujiesuan));
        Ui.click(settlement, R.id.tvTixian);
        Intent start = Ui.started(settlement);
        assertEquals("300.0", start.getStringExtra("SettlementMoney"));

        InitiateWithdrawalActivity1 withdraw = Robolectric.buildActivity(InitiateWithdrawalActivity1.class, start).setup().get();
        TestBackend.waitFor(() -> "招商银行深圳分行营业部(5678)".equals(Ui.text(withdraw, R.id.tvTixiandao)));
        // The phone is masked down to its first three and last four digits.
        assertEquals("138****8000", Ui.text(withdraw, R.id.tvPhone));
        Ui.type(withdraw, R.id.etTixiane, "500");
        Ui.type(withdraw, R.id.etCode, "123456");
        // 500 against an available 300 is refused locally with a toast.
        Ui.click(withdraw, R.id.tvClick);
        assertEquals("提现金额大于可提现余额", ShadowToast.getTextOfLatestToast());

        Ui.type(withdraw, R.id.etTixiane, "200");
        Ui.click(withdraw, R.id.tvCodeClick);
        Ui.waitToast("验证码已发送");
        // The code request is form-encoded, not JSON, and carries the phone from getPhone.
        assertEquals("phone=13800138000", Ui.body("settlement-withdrawal/sendNum"));
        Ui.click(withdraw, R.id.tvClick);
        String body = Ui.body("settlement-withdrawal/save");
        // The save body carries the amount as typed, the code under the key cede, the card number
        // as accountNumberId and the stored enterprise name.
        assertTrue(body, body.contains("\"moneyStr\":\"200\"") && body.contains("\"cede\":\"123456\"") && body.contains("\"accountNumberId\":\"6225880012345678\"")
                && body.contains("\"companyName\":\"君伴物业\""));
        // OK in the success dialog closes the screen; a single save request shows that the refused
        // 500 attempt sent nothing.
        Ui.click(Ui.dialog(withdraw).findViewById(R.id.btnOk));
        assertTrue(withdraw.isFinishing());
        assertEquals(1, TestBackend.requests("settlement-withdrawal/save").size());
    }

    @Test
    public void withdrawalRefusedByTheServerShowsItsMessage() {
        TestBackend.answer("settlement-account-number/findNumberList", "{\"code\":1,\"data\":[" + ACCOUNT + "]}");
        TestBackend.answer("settlement-withdrawal/save", "{\"code\":0,\"msg\":\"验证码错误\"}");
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), InitiateWithdrawalActivity1.class).putExtra("SettlementMoney", "300.0");
        InitiateWithdrawalActivity1 withdraw = Robolectric.buildActivity(InitiateWithdrawalActivity1.class, start).setup().get();
        // With no amount entered, submitting is refused by toast.
        Ui.click(withdraw, R.id.tvClick);
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> Ui.text(withdraw, R.id.tvTixiandao).endsWith("(5678)"));
        // tvAllClick fills in the whole available amount, in the same form it arrived in the
        // Intent.
        Ui.click(withdraw, R.id.tvAllClick);
        assertEquals("300.0", Ui.text(withdraw, R.id.etTixiane));
        Ui.type(withdraw, R.id.etCode, "000000");
        Ui.click(withdraw, R.id.tvClick);
        Ui.waitToast("验证码错误");
        // An answer with code 0 shows the server's message and keeps the screen open.
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void amountOfOnlyAPointAsksForTheAmountAndSendsNothing() {
        TestBackend.answer("settlement-account-number/findNumberList", "{\"code\":1,\"data\":[" + ACCOUNT + "]}");
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), InitiateWithdrawalActivity1.class).putExtra("SettlementMoney", "300.0");
        InitiateWithdrawalActivity1 withdraw = Robolectric.buildActivity(InitiateWithdrawalActivity1.class, start).setup().get();
        TestBackend.waitFor(() -> Ui.text(withdraw, R.id.tvTixiandao).endsWith("(5678)"));
        // A lone dot counts as no amount: it gives the same toast as an empty field and sends no
        // save request.
        Ui.type(withdraw, R.id.etTixiane, ".");
        Ui.type(withdraw, R.id.etCode, "123456");
        Ui.click(withdraw, R.id.tvClick);
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.requests("settlement-withdrawal/save").isEmpty());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void payoutAccountIsAddedAndAnotherDeleted() {
        TestBackend.answer("settlement-account-number/page", "{\"code\":1,\"data\":[" + ACCOUNT + "]}");
        TestBackend.answer("settlement-account-number/sendNum", "{\"code\":1,\"msg\":\"验证码已发送\"}");
        TestBackend.answer("settlement-account-number/v2/save", "{\"code\":1,\"msg\":\"提交成功\"}");
        TestBackend.answer("settlement-account-number/delete", "{\"code\":1,\"msg\":\"删除成功\"}");
        SettlementActivity1 settlement = Robolectric.buildActivity(SettlementActivity1.class).setup().get();
        // right_btn on the balance screen opens the account list, which labels type 2 as 个人账号.
        Ui.click(settlement, R.id.right_btn);
        MyAccountActivity1 accounts = Robolectric.buildActivity(MyAccountActivity1.class, Ui.started(settlement)).setup().get();
        RecyclerView list = Ui.list(accounts.getWindow().getDecorView(), R.id.rv_list, 1);
        assertEquals("(个人账号)", Ui.text(Ui.row(list, 0), R.id.tvDuigong));

        // ll2 starts the add-account screen; the test checks the component, so a wrong target
        // fails here and not inside buildActivity.
        Ui.click(accounts, R.id.ll2);
        Intent add = Ui.started(accounts);
        assertEquals(AccountManagementActivity1.class.getName(), add.getComponent().getClassName());
        AccountManagementActivity1 manage = Robolectric.buildActivity(AccountManagementActivity1.class, add).setup().get();
        // rlClick2 shows the personal-account form, which validates field by field with the bank
        // checked first.
        Ui.click(manage, R.id.rlClick2);
        View personal = Ui.fragment(manage, PersonalAccountFragment.class);
        Ui.click(personal.findViewById(R.id.tvClick));
        assertEquals("开户行不能为空", ShadowToast.getTextOfLatestToast());
        Ui.type(personal, R.id.etKaihuhang, "招商银行");
        Ui.type(personal, R.id.etName, "张三");
        Ui.type(personal, R.id.etGongaccout, "6225880087654321");
        // The masked phone appears once getPhone answers, but the save body carries the phone
        // unmasked.
        TestBackend.waitFor(() -> "138****8000".equals(Ui.text(personal, R.id.tvPhone)));
        Ui.click(personal.findViewById(R.id.tvCodeClick));
        Ui.waitToast("验证码已发送");
        Ui.type(personal, R.id.etCode, "654321");
        Ui.click(personal.findViewById(R.id.tvClick));
        Ui.waitToast("提交成功");
        String body = Ui.body("settlement-account-number/v2/save");
        // A personal account is saved with type "2" as a string and with the company id from
        // preferences.
        assertTrue(body, body.contains("\"bank\":\"招商银行\"") && body.contains("\"codeSms\":\"654321\"") && body.contains("\"type\":\"2\"")
                && body.contains("\"companyId\":\"c1\"") && body.contains("\"phone\":\"13800138000\""));
        assertTrue(manage.isFinishing());

        // The list row opens the detail of the same account, which renders status "2" as 已通过 and
        // type 2 as 个人账户.
        Ui.clickRow(list, 0);
        CommonAccountActivity account = Robolectric.buildActivity(CommonAccountActivity.class, Ui.started(accounts)).setup().get();
        assertEquals("已通过", Ui.text(account, R.id.tvAccountType));
        assertEquals("个人账户", Ui.text(account, R.id.title));
        // tvCancel deletes straight away with a form-encoded id, with no confirm step, and closes
        // the screen once the delete succeeds.
        Ui.click(account, R.id.tvCancel);
        Ui.waitToast("删除成功");
        assertEquals("id=a1", Ui.body("settlement-account-number/delete"));
        assertTrue(account.isFinishing());
    }

    @Test
    public void shortBankNameIsShownWholeOnTheAccountDetail() {
        // The same account with a four-character bank name; the detail shows the name unchanged
        // and the full card number.
        TestBackend.answer("settlement-account-number/page", "{\"code\":1,\"data\":[" + ACCOUNT.replace("招商银行深圳分行营业部", "招商银行") + "]}");
        SettlementActivity1 settlement = Robolectric.buildActivity(SettlementActivity1.class).setup().get();
        Ui.click(settlement, R.id.right_btn);
        MyAccountActivity1 accounts = Robolectric.buildActivity(MyAccountActivity1.class, Ui.started(settlement)).setup().get();
        Ui.clickRow(Ui.list(accounts.getWindow().getDecorView(), R.id.rv_list, 1), 0);
        CommonAccountActivity account = Robolectric.buildActivity(CommonAccountActivity.class, Ui.started(accounts)).setup().get();
        assertEquals("招商银行", Ui.text(account, R.id.etKaihuhang));
        assertEquals("6225880012345678", Ui.text(account, R.id.etGongaccout));
    }

    @Test
    public void incomeAndExpenseAreListedAndSearched() {
        // The dictionary maps the record's type "3" to the label 上门服务 shown in the list.
        TestBackend.answer("dict-data/getDictDataListByDictType", "{\"code\":1,\"data\":[{\"dictLabel\":\"上门服务\",\"dictValue\":\"3\"}]}");
        String record = "{\"businessOrderNo\":\"B100\",\"type\":\"3\",\"totalPrice\":\"50\",\"price\":\"45\",\"companyAmount\":\"44\",\"paymentReceivingTime\":\"2024-05-03\"}";
        TestBackend.answer("settlement-detail/page", "{\"code\":1,\"data\":{\"records\":[" + record + "]}}");
        // The count endpoint supplies the summary totals; its companyAmount of 44 appears in
        // tvDingzonge.
        TestBackend.answer("settlement-detail/settlementDetailCount", "{\"code\":1,\"data\":{\"companyAmount\":\"44\",\"orderCount\":\"1\",\"refundTotal\":\"0\",\"refundCount\":\"0\"}}");
        TestBackend.answer("settlement-detail/findList", "{\"code\":1,\"data\":[" + record + "]}");
        SettlementActivity1 settlement = Robolectric.buildActivity(SettlementActivity1.class).setup().get();
        Ui.click(settlement, R.id.tvShouzhi);
        ShouzhiActivity1 shouzhi = Robolectric.buildActivity(ShouzhiActivity1.class, Ui.started(settlement)).setup().get();
        View bills = Ui.fragment(shouzhi, ShouZhifragment.class);
        View row = Ui.row(Ui.list(bills, R.id.rv, 1), 0);
        assertEquals("B100", Ui.text(row, R.id.tvBianhao));
        assertEquals("上门服务", Ui.text(row, R.id.tvLeixing));
        TestBackend.waitFor(() -> "44".equals(Ui.text(bills, R.id.tvDingzonge)));

        Ui.click(shouzhi, R.id.etNum);
        ShouzhiSearchActivity search = Robolectric.buildActivity(ShouzhiSearchActivity.class, Ui.started(shouzhi)).setup().get();
        Ui.type(search, R.id.et, "B100");
        // Typing alone starts the search, which asks findList for status 2 with the company id and
        // the typed order number.
        assertTrue(Ui.path("settlement-detail/findList").endsWith("?status=2&companyId=c1&businessOrderNo=B100"));
        // The search row shows the company amount 44 as income, not the total price 50 or the
        // price 45.
        assertEquals("44", Ui.text(Ui.row(Ui.list(search.getWindow().getDecorView(), R.id.rv, 1), 0), R.id.tvshouru));
    }
}
