/*
 * Shows the order tabs: each row holds a title and a count badge, with wrap-content width and a
 * fixed 37 dp height. selectPosition marks the highlighted tab. setSelectPosition stores it and
 * redraws all rows, so both the old and the new tab update.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderTitleBean;

public class PPOrderTitleAdapter extends BaseAdapter<PPOrderTitleBean, PPOrderTitleAdapter.PPOrderTitleHolder> {

    public PPOrderTitleAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public PPOrderTitleHolder createVH(View item) {
        return new PPOrderTitleHolder(item);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_pporder_title;
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(PPOrderTitleHolder holder) {
        return createLayoutParams(holder, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(37));
    }

    /**
     * Defaults to 0, so the first tab is highlighted until setSelectPosition is called.
     */
    public int selectPosition;

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public class PPOrderTitleHolder extends BaseViewHolder<PPOrderTitleBean> {

        TextView contentText, dotText;
        View contentTag;
        FrameLayout dotFl;

        public PPOrderTitleHolder(View view) {
            super(view);
            contentText = getView(R.id.contentText);
            dotText = getView(R.id.dotNumber);
            dotFl = getView(R.id.dotFl);
            contentTag = getView(R.id.contentTag);
        }

        @Override
        public void setData(int position, PPOrderTitleBean data) {
            super.setData(position, data);
            contentText.setText(data.title);
            // The selected tab gets blue text and a visible marker. The others get grey text and
            // an INVISIBLE marker, which keeps its space so rows do not shift.
            if (position == selectPosition) {
                contentText.setTextColor(Color.parseColor("#0024E1"));
                contentTag.setVisibility(View.VISIBLE);
            } else {
                contentText.setTextColor(Color.parseColor("#333333"));
                contentTag.setVisibility(View.INVISIBLE);
            }
            dotText.setText(data.count);
            // The badge hides when count is null, empty or "0", and always for the two
            // finished-order titles, whatever their count.
            if (TextUtils.isEmpty(data.count) || "0".equals(data.count) || data.title.equals("已完成") ||
                    data.title.equals("已取消")) {
                dotFl.setVisibility(View.GONE);
            } else {
                dotFl.setVisibility(View.VISIBLE);
            }
        }
    }
}
