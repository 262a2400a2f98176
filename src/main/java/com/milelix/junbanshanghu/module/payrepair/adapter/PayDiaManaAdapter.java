/*
 * Draws refund-record history rows with BaseQuickAdapter. For each record, a content line is built
 * from the status code, the record's title fills the status line, a note line shows the refund
 * info when it is not empty, and the creation date is shown. Each record comes from
 * PaybackManageBean's refund record list.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.bean.PaybackManageBean;

import java.util.List;

public class PayDiaManaAdapter extends BaseQuickAdapter<PaybackManageBean.DataBean.RefundRecordListBean,
        BaseViewHolder> {

    public PayDiaManaAdapter(int layoutResId, List<PaybackManageBean.DataBean
            .RefundRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaybackManageBean.DataBean.RefundRecordListBean item) {
        // A null status throws. BIZ_REFUND, UNRESOLVED and unknown codes clear the content.
        if (item.getStatus().equals("APPLY")) {
            helper.setText(R.id.tv_content, "原因：" + item.getRefundReason() + "\n" + "备注：" + item.getRefundInfo()
                    + "\n退款金额：" + item.getRefundPrice());
        } else if (item.getStatus().equals("APPROVE")) {
            helper.setText(R.id.tv_content, "物业已同意退款申请");
        } else if (item.getStatus().equals("DENY")) {
            helper.setText(R.id.tv_content, "物业拒绝退款申请\n" + "原因：" + item.getRefundReason() + "\n" +
                    "备注：" + item.getRefundInfo());
        } else if (item.getStatus().equals("CANCEL")) {
            helper.setText(R.id.tv_content, "用户已撤销退款");
        } else if (item.getStatus().equals("OVER_TIME")) {
            helper.setText(R.id.tv_content, "物业超时未接单，自动取消订单");
        } else if (item.getStatus().equals("FAIL")) {
            helper.setText(R.id.tv_content, item.getContent());
        } else if (item.getStatus().equals("BIZ_REFUND")) {
            helper.setText(R.id.tv_content, "");
        } else if (item.getStatus().equals("BIZ_CANCEL")) {
            helper.setText(R.id.tv_content, "原因：" + item.getRefundReason() + "\n" + "备注：" + item.getRefundInfo());
        } else if (item.getStatus().equals("UNRESOLVED")) {
            helper.setText(R.id.tv_content, "");
        } else {
            helper.setText(R.id.tv_content, "");
        }
        helper.setText(R.id.tv_status, item.getTitle());
        TextView markTv = helper.getView(R.id.mark);
        // Visibility is set in both branches because rows are recycled. For APPLY, DENY and
        // BIZ_CANCEL the note appears both in the content and here.
        if (!item.getRefundInfo().equals("")) {
            markTv.setVisibility(View.VISIBLE);
            helper.setText(R.id.mark, item.getRefundInfo());
        } else {
            markTv.setVisibility(View.GONE);
        }
        helper.setText(R.id.time, item.getCreateDate());
    }
}
