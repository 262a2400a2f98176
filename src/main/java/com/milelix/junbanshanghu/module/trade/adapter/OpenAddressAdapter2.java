/*
 * Binds each open-area entry to a row showing its name. It shows the entry's first character as a
 * group heading only on row 0 and on rows whose first character differs from the row above. In a
 * list sorted by first character, each group therefore gets one heading.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;

import java.util.List;

public class OpenAddressAdapter2 extends BaseQuickAdapter<QueryTreeOpenAreaBean.Data,BaseViewHolder> {
    /**
     * Same list handed to the base adapter; convert reads the previous row's entry from it by
     * adapter position.
     */
    private List<QueryTreeOpenAreaBean.Data> data;
    public OpenAddressAdapter2(int layoutResId, List<QueryTreeOpenAreaBean.Data> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTreeOpenAreaBean.Data item) {
        helper.setText(R.id.tvName,item.getName());
        int position = helper.getAdapterPosition();
        // Row 0 has no row above it, so it always shows its heading; for names A1, A2, B1,
        // headings appear on rows 0 and 2 only.
        if (position==0) {
            helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZm,""+item.getFirstChar());
        } else {
            // A row with no heading is made INVISIBLE rather than GONE, so it keeps the heading's
            // space and names stay aligned.
            if (item.getFirstChar() != data.get(position - 1).getFirstChar()) {
                //不等于，说明首字符不一样，可以显示
                helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvZm,""+item.getFirstChar());
            } else {
                //等于，说明首字符一样，不显示
                helper.getView(R.id.tvZm).setVisibility(View.INVISIBLE);
            }
        }
    }

}
