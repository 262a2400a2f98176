/*
 * Covers two statistics screens and the forecast detail, each built directly with canned
 * TestBackend replies. The statistics screen draws a trend chart from daily records and lists
 * per-fee totals. Its unpaid tab sends the analysis again with a bill status and shows a different
 * amount column. The forecast screen takes its target from history, and a completion rate entered
 * in a TDialog replaces it through a second request. Its asset rows open the detail, where the
 * owner's name is masked and a missing phone stays blank.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.github.mikephil.charting.charts.CombinedChart;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Fee statistics (trend, per-fee list, tabs) and the collection forecast with its asset detail. */
@RunWith(RobolectricTestRunner.class)
public class FeeStatisticsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "estateId", "e1");
    }

    private static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void statisticsShowTrendAndPerFeeListAndSwitchTabs() {
        // Two daily records. The chart has data only once they arrive.
        TestBackend.answer("property-charge-bill-log-statistics/findList", "{\"code\":1,\"data\":[{\"payTime\":\"2024-03-01 00:00:00\",\"paidAmount\":\"100\","
                + "\"comparative\":1.5,\"basis\":2},{\"payTime\":\"2024-03-02 00:00:00\",\"paidAmount\":\"200\",\"comparative\":2,\"basis\":3}]}");
        // One fee row. Its receivable 300 and proportion 70 show on the paid tab, and
        // manualAmountCount 40 shows on the unpaid tab.
        TestBackend.answer("property-charge-bill-manual/chargeBillSumAnalysislList", "{\"code\":1,\"data\":[{\"chargeId\":\"f1\",\"chargeName\":\"物业费\","
                + "\"amountCountBasis\":\"5\",\"amountCountComparative\":\"6\",\"amountProportion\":\"70\",\"receiveAmountCount\":\"300\",\"payAmountCount\":\"280\",\"manualAmountCount\":\"40\"}]}");
        PaidStatisticsActivity stats = Robolectric.buildActivity(PaidStatisticsActivity.class).setup().get();
        CombinedChart chart = stats.findViewById(R.id.chart1);
        RecyclerView rv = stats.findViewById(R.id.rv);
        // The chart and the list load from separate requests, so the wait covers both.
        TestBackend.waitFor(() -> chart.getData() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertTrue(TestBackend.requests("property-charge-bill-log-statistics/findList").get(0).getPath().contains("companyId=c1"));
        // Amounts get a currency suffix and the proportion gets a percent sign.
        assertEquals("300元", ((TextView) item(rv, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("70%", ((TextView) item(rv, 0).findViewById(R.id.tv_percent3)).getText().toString());

        // The unpaid tab requests the analysis again, so two requests are recorded. The second
        // carries billStatus "1" in its JSON body.
        stats.findViewById(R.id.tv_unpaid).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("chargeBillSumAnalysislList").size() == 2);
        assertEquals("未缴金额", ((TextView) stats.findViewById(R.id.tv_money_name)).getText().toString());
        assertTrue(TestBackend.requests("chargeBillSumAnalysislList").get(1).getBody().readUtf8().contains("\"billStatus\":\"1\""));
        // Rows rebind after the second reply, so the row is looked up again inside the wait.
        TestBackend.waitFor(() -> "40元".equals(((TextView) item(rv, 0).findViewById(R.id.tv_totalamount)).getText().toString()));
    }

    @Test
    public void forecastSetsCompletionRateAndOpensAnAsset() {
        TestBackend.answer("property-charge-statistics/targetAmountFromHistoryRecord", "{\"code\":1,\"data\":{\"amount\":\"5000\",\"targetAmount\":\"10000\",\"targetAmountState\":\"2\"}}");
        TestBackend.answer("property-charge-statistics/targetAmountFromInputComplete", "{\"code\":1,\"data\":{\"targetAmount\":\"8000\"}}");
        TestBackend.answer("property-charge-statistics/assetCollectionLt", "{\"code\":1,\"data\":[{\"assetId\":\"r1\",\"assetType\":\"ROOM\",\"assetName\":\"1栋2单元301\","
                + "\"paidAmount\":\"100\",\"cyOwedAmount\":\"50\",\"cyCollectableAmount\":\"150\"}]}");
        PayableForecastStatisticsActivity forecast = Robolectric.buildActivity(PayableForecastStatisticsActivity.class).setup().get();
        TextView target = forecast.findViewById(R.id.tv_desc);
        RecyclerView rv = forecast.findViewById(R.id.rv);
        // The target from the history reply is shown with a currency suffix.
        TestBackend.waitFor(() -> "10000元".equals(target.getText().toString()) && rv.getAdapter().getItemCount() == 1);
        assertEquals("1栋2单元301", ((TextView) item(rv, 0).findViewById(R.id.tv_type)).getText().toString());
        // That same target is passed on as targetAmount for the trend overview.
        assertTrue(TestBackend.requests("predictTrendOverview").get(0).getPath().contains("targetAmount=10000"));

        forecast.findViewById(R.id.tv_amount).performClick();
        // A wait that is always true, used only to let pending work settle before the fragments
        // are searched.
        TestBackend.waitFor(() -> true);
        View dialog = null;
        for (Fragment fragment : forecast.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last TDialog among the fragments.
            dialog = fragment instanceof TDialog ? fragment.getView() : dialog;
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        // An empty completion rate is refused with a toast and no request.
        assertEquals("请输入完成率。", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_per)).setText("80");
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("predictTrendOverview?targetAmount=8000").size() == 1);
        // The rate goes out together with the history amount, as amount=5000&complete=80. Its
        // reply target of 8000 then drives a new trend overview request.
        assertTrue(TestBackend.requests("targetAmountFromInputComplete").get(0).getPath().endsWith("amount=5000&complete=80"));

        item(rv, 0).performClick();
        Intent toDetail = shadowOf(forecast).getNextStartedActivity();
        assertEquals(PayableForecastDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The asset id from the row is passed to the detail as "id".
        assertEquals("r1", toDetail.getStringExtra("id"));
    }

    @Test
    public void anAssetOwnerWithoutPhoneIsShownWithoutOne() {
        // The reply has no phone field.
        TestBackend.answer("property-owner/v2/assetOwnerStatistics", "{\"code\":1,\"data\":{\"ownerName\":\"李四\",\"idNumber\":\"110101\"}}");
        PayableForecastDetailActivity detail = Robolectric.buildActivity(PayableForecastDetailActivity.class,
                new Intent(context, PayableForecastDetailActivity.class).putExtra("id", "r1").putExtra("assetType", "ROOM")).setup().get();
        TextView name = detail.findViewById(R.id.tv_owener_name);
        TextView phone = detail.findViewById(R.id.tv_phone);
        // The name is masked to its first character plus an asterisk.
        TestBackend.waitFor(() -> "李*".equals(name.getText().toString()));
        // With no phone in the reply, the field stays empty.
        assertEquals("", phone.getText().toString());

        // the eye shows the phone, and a second tap hides it again
        detail.findViewById(R.id.iv_eye2).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        detail.findViewById(R.id.iv_eye2).performClick();
        assertEquals("", phone.getText().toString());
    }
}
