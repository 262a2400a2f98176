/*
 * Renders each refund progress step as a timeline row showing the step title, remarks and
 * operation time. The connector above the first row is hidden. For steps whose title contains the
 * cancel or refuse keyword, the remark line is rewritten to lead with the reason taken from
 * desInfo, with the remarks appended when there are any.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.RefundDetailBean;

import java.util.List;

public class RefundDetailsProgressAdapter extends BaseQuickAdapter<RefundDetailBean.DataBean.BizRefundInfoBean, BaseViewHolder> {


    public RefundDetailsProgressAdapter(int layoutResId, List<RefundDetailBean.DataBean.BizRefundInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundDetailBean.DataBean.BizRefundInfoBean item) {

        TextView tvRemark = helper.getView(R.id.tv_remark);
        View view = helper.getView(R.id.view_top);


        // Uses the layout position, so when the adapter has a header the first data row counts as
        // position 1 and keeps its connector.
        if (helper.getLayoutPosition() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }


        helper.setText(R.id.tv_status, item.title)
                .setText(R.id.tv_remark, item.remarks)
                .setText(R.id.tv_time, item.operationTime);

        // A title containing both keywords ends with the refuse wording, because it is set last; a
        // title with neither keeps the plain remarks set above.
        if (item.remarks != null && !item.remarks.isEmpty()) {

            if (item.title.contains("取消")){
                tvRemark.setText("取消原因："+item.desInfo+"\n\n"+"备注："+item.remarks);
            }
            if (item.title.contains("拒绝")){
                tvRemark.setText("拒绝原因："+item.desInfo+"\n\n"+"备注："+item.remarks);
            }

        } else {

            if (item.title.contains("取消")){
                tvRemark.setText("取消原因："+item.desInfo);
            }
            if (item.title.contains("拒绝")){
                tvRemark.setText("拒绝原因："+item.desInfo);
            }

        }
    }
}
