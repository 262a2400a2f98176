/*
 * Lists open-area entries with a letter header on tvZm. The header is shown on row 0 and on any
 * row whose first character differs from the previous item's, and it is made INVISIBLE elsewhere.
 * Entries sorted by first character therefore get exactly one header per letter.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;

import java.util.List;

public class OpenAddressAdapter1 extends BaseQuickAdapter<QueryTreeOpenAreaBean.Data, BaseViewHolder> {
    /**
     * Kept so that convert can compare each item with the one just before it in the same list the
     * base adapter shows.
     */
    private List<QueryTreeOpenAreaBean.Data> data;

    public OpenAddressAdapter1(int layoutResId, List<QueryTreeOpenAreaBean.Data> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTreeOpenAreaBean.Data item) {
        // Example: first characters B, C, C give headers on rows 0 and 1, while row 2 leaves its
        // header blank.
        int self = helper.getAdapterPosition();
        if (self == 0) {
            helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZm, item.getFirstChar() + "");
        } else if (item.getFirstChar() != data.get(self - 1).getFirstChar()) {
            helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZm, item.getFirstChar() + "");
        } else {
            // INVISIBLE rather than GONE keeps the names aligned with the rows that show a letter.
            helper.getView(R.id.tvZm).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tvName, item.getName());
    }
}
