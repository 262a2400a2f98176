/*
 * Binds per-charge statistics rows: charge name, three percentages, and a total whose source and
 * labels depend on the mode string set through setFirst. Mode "0" shows the three ll sections and
 * fills tv_name with the receivable count and the total with the pay-amount count. Modes "1", "2"
 * and "3" hide those sections and take the total from the manual, unpaid or deduction count. Any
 * other mode, including the empty default, sets no labels, sections or total, so they stay as the
 * layout or a recycled row left them.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeStaticsticsListBean;

import java.util.List;

public class UnpaidStatisticsItemAdapter extends BaseQuickAdapter<FeeStaticsticsListBean.DataDTO, BaseViewHolder> {

    /**
     * A mode code, not a boolean flag. It must stay non-null because convert calls equals on it,
     * so setFirst(null) makes every bind throw.
     */
    String isFirst = "";

    public UnpaidStatisticsItemAdapter(int layoutResId, List<FeeStaticsticsListBean.DataDTO> data) {
        super(layoutResId, data);

    }

    public void setFirst(String first) {
        isFirst = first;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeStaticsticsListBean.DataDTO item) {
        helper.setText(R.id.tv_type, item.getChargeName());
        // Values are joined as text, e.g. 12.5 shows as "12.5%", and a null value shows as
        // "null%".
        helper.setText(R.id.tv_percent, item.getAmountCountBasis() + "%");
        helper.setText(R.id.tv_percent2, item.getAmountCountComparative() + "%");
        helper.setText(R.id.tv_percent3, item.getAmountProportion() + "%");

        if (isFirst.equals("0")) {
            helper.getView(R.id.ll1).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll2).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll3).setVisibility(View.VISIBLE);

            helper.setText(R.id.tv1, "\u6536\u7f34\u603b\u91d1\u989d");

            helper.setText(R.id.tv2, "\u8d39\u9879\u6536\u7f34\u91d1\u989d\u5360\u6bd4");
            // Only mode "0" writes tv_name; the other modes leave whatever text it last held.
            helper.setText(R.id.tv_name, item.getReceiveAmountCount()+"元");
            helper.setText(R.id.tv_totalamount, item.getPayAmountCount()+"元");
        } else if (isFirst.equals("1")) {
            helper.getView(R.id.ll1).setVisibility(View.GONE);
            helper.getView(R.id.ll2).setVisibility(View.GONE);
            helper.getView(R.id.ll3).setVisibility(View.GONE);

            helper.setText(R.id.tv1, "\u672a\u7f34\u603b\u91d1\u989d");
            helper.setText(R.id.tv2, "\u8d39\u9879\u672a\u7f34\u91d1\u989d\u5360\u6bd4");
            // In modes "1" to "3" only tv_totalamount changes among the amount fields; the three
            // sections that hold the other figures are hidden.
            helper.setText(R.id.tv_totalamount, item.getManualAmountCount()+"元");
        } else if (isFirst.equals("2")) {
            helper.getView(R.id.ll1).setVisibility(View.GONE);
            helper.getView(R.id.ll2).setVisibility(View.GONE);
            helper.getView(R.id.ll3).setVisibility(View.GONE);

            helper.setText(R.id.tv1, "\u6b20\u7f34\u603b\u91d1\u989d");
            helper.setText(R.id.tv2, "\u8d39\u9879\u6b20\u7f34\u91d1\u989d\u5360\u6bd4");
            helper.setText(R.id.tv_totalamount,  item.getUnPayAmountCount()+"元");
        } else if (isFirst.equals("3")) {
            helper.getView(R.id.ll1).setVisibility(View.GONE);
            helper.getView(R.id.ll2).setVisibility(View.GONE);
            helper.getView(R.id.ll3).setVisibility(View.GONE);

            helper.setText(R.id.tv1, "\u51cf\u514d\u603b\u91d1\u989d");
            helper.setText(R.id.tv2, "\u8d39\u9879\u51cf\u514d\u91d1\u989d\u5360\u6bd4");
            helper.setText(R.id.tv_totalamount, item.getDeductionAmountCount()+"元");
        }


    }
}
