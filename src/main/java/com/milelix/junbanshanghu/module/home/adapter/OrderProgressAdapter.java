/*
 * Binds each step of an order's history to a timeline row: a title with a fallback, an optional
 * reason labelled by the kind of step, optional remarks and the operation time. The first row
 * hides its top connector line.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.OrderDetailBean;

import java.util.List;

/**
 * 订单流程Adapter
 */

public class OrderProgressAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.DisInfosBean, BaseViewHolder> {

    public OrderProgressAdapter(int layoutResId, List<OrderDetailBean.DataBean.DisInfosBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, OrderDetailBean.DataBean.DisInfosBean bean) {
        final TextView tv_title = holder.getView(R.id.tv_title);
        final TextView tv_reason = holder.getView(R.id.tv_reason);
        final TextView tv_remark = holder.getView(R.id.tv_remark);
        final TextView tv_time = holder.getView(R.id.tv_time);
        final View view = holder.getView(R.id.view_top);

        // INVISIBLE keeps the connector's space, so the first row's content lines up with the rows
        // below it.
        if (holder.getLayoutPosition() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        String title = bean.title;

        // A null or empty title shows desInfo instead. The reason label below still tests the
        // original title.
        if (bean.title == null || bean.title.isEmpty()) {
            tv_title.setText(bean.desInfo);
        } else {
            tv_title.setText(title);
        }

        if (bean.reason == null || bean.reason.isEmpty()) {
            tv_reason.setVisibility(View.GONE);
        } else {
            tv_reason.setVisibility(View.VISIBLE);
            // The label comes from the title: one containing "取消" gets the cancel prefix and one
            // containing "拒接" the reject prefix. A title with both ends up with the reject prefix
            // because it is set last.
            if (title != null && !title.isEmpty() && title.contains("取消")) {
                tv_reason.setText("取消原因：" + bean.reason);
            }
            if (title != null && !title.isEmpty() && title.contains("拒接")) {
                tv_reason.setText("拒接原因：" + bean.reason);
            }
        }

        // Empty remarks hide the view entirely so the row collapses.
        if (bean.remarks == null || bean.remarks.isEmpty()) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("备注：" + bean.remarks);
        }
        tv_time.setText(bean.operationTime);
    }
}
