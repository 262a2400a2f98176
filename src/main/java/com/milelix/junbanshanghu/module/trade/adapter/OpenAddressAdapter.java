/*
 * Lists open-area entries under first-letter headers. A row shows its tvZm letter when it is the
 * first row or when its first character differs from the previous item's; otherwise the header is
 * INVISIBLE. Each letter therefore gets a single header only if the entries arrive sorted by first
 * character.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;

import java.util.List;

public class OpenAddressAdapter extends BaseQuickAdapter<QueryTreeOpenAreaBean.Data, BaseViewHolder> {
    /**
     * The same list passed to the base adapter, read here to look at the previous row's item.
     */
    private List<QueryTreeOpenAreaBean.Data> data;

    public OpenAddressAdapter(int layoutResId, List<QueryTreeOpenAreaBean.Data> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTreeOpenAreaBean.Data item) {
        // Example: first characters A, A, B give headers on rows 0 and 2 only.
        int self = helper.getAdapterPosition();
        if (self == 0) {
            helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZm, item.getFirstChar() + "");
        } else if (item.getFirstChar() != data.get(self - 1).getFirstChar()) {
            helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZm, item.getFirstChar() + "");
        } else {
            // INVISIBLE keeps the header's space, so the names line up with the rows that do show
            // a letter.
            helper.getView(R.id.tvZm).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tvName, item.getName());
    }
}
