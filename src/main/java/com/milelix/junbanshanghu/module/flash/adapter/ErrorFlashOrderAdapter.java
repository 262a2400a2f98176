/*
 * Binds abnormal flash-delivery orders into list rows and picks the layout from
 * masterErrorOrderStatus. PENDING rows show the rider, the error reason, and contact, cancel and
 * handle buttons. PROCESSED rows show the handling result with its operator and time, and CANCEL
 * rows show who cancelled the error and when. Addresses and totalAmount are filled in for every
 * row before the status switch. The handle button and taps on non-pending rows open activities
 * with the order id; the contact and cancel buttons delegate to an Operation callback registered
 * through setOperation.
 */
package com.milelix.junbanshanghu.module.flash.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.flash.activity.ErrorFlashOrderDetailActivity;
import com.milelix.junbanshanghu.module.flash.activity.ErrorFlashWaitOrderActivity;
import com.milelix.junbanshanghu.module.flash.bean.MasterPageBean;

import java.util.List;

public class ErrorFlashOrderAdapter extends BaseQuickAdapter<MasterPageBean.DataBean.RecordBean, BaseViewHolder> {

    private Operation operation;

    public ErrorFlashOrderAdapter(int layoutResId, List<MasterPageBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MasterPageBean.DataBean.RecordBean item) {

        RelativeLayout rlTop = helper.getView(R.id.rl_top);
        TextView tvOrderNumber = helper.getView(R.id.tv_order_number);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvArrivedTime = helper.getView(R.id.tv_arrived_time);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvStartAddress = helper.getView(R.id.tv_start_address);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvEndAddress = helper.getView(R.id.tv_end_address);
        LinearLayout llReason = helper.getView(R.id.ll_reason);
        ImageView ivTip = helper.getView(R.id.iv_tip);
        TextView tvReason = helper.getView(R.id.tv_reason);
        LinearLayout llResult = helper.getView(R.id.ll_result);
        TextView tvResult = helper.getView(R.id.tv_result);
        TextView tvContact = helper.getView(R.id.tv_contact);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        TextView tvDeal = helper.getView(R.id.tv_deal);
        TextView tvOperator = helper.getView(R.id.tv_operator);
        TextView tvCancelTime = helper.getView(R.id.tv_cancel_time);

        tvStartAddress.setText(item.pickUpAddress.addressName+item.pickUpAddress.houseNo);
        tvPrice.setText("¥"+item.totalAmount);
        tvEndAddress.setText(item.deliveryAddress.addressName+item.deliveryAddress.houseNo);

        // Each branch sets the visibility of all toggled views because rows are recycled; a status
        // outside these three leaves the views as they were last bound.
        if ("PENDING".equals(item.masterErrorOrderStatus)) {
            // Pending rows get a gradient header; the other branches pass 0, which clears that
            // background on a recycled row.
            rlTop.setBackgroundResource(R.drawable.bg_gradient_ffebeb_ffffff);
            tvOrderNumber.setVisibility(View.GONE);
            // tvStatus is hidden first and shown again as a "预订" label only for pickup type "2".
            tvStatus.setVisibility(View.GONE);
            tvArrivedTime.setVisibility(View.VISIBLE);
            if ("2".equals(item.pickupType)){
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("预订");
                // Keeps characters 5 through 15 of estimatedDeliveryTime; a shorter string makes
                // substring throw.
                tvArrivedTime.setText(item.estimatedDeliveryTime.substring(5, 16));
            } else {
                // Immediate orders show deliveryTime divided by 60 as minutes.
                tvArrivedTime.setText(item.deliveryTime / 60 + "分钟 送达");
            }
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.riderName);
            ivTip.setVisibility(View.VISIBLE);
            tvReason.setText("异常原因："+item.deliveryOrderErrorHandle.errorReason);
            llResult.setVisibility(View.GONE);
            tvContact.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvDeal.setVisibility(View.VISIBLE);
            tvOperator.setVisibility(View.GONE);
            tvCancelTime.setVisibility(View.GONE);
        } else if ("PROCESSED".equals(item.masterErrorOrderStatus)) {
            rlTop.setBackgroundResource(0);
            tvOrderNumber.setVisibility(View.VISIBLE);
            tvOrderNumber.setText("订单编号："+item.orderNo);
            tvStatus.setVisibility(View.GONE);
            tvArrivedTime.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            ivTip.setVisibility(View.GONE);
            tvReason.setText("异常原因："+item.deliveryOrderErrorHandle.errorReason);
            llResult.setVisibility(View.VISIBLE);
            // Type 2 is a transfer and appends the new rider when one is named; every other type
            // is handled as a cancellation and appends the cancel reason when present. The result
            // line is rewritten on each bind, so no stale text survives recycling.
            if(item.deliveryOrderErrorHandle.type == 2){ //转派订单
                if(item.deliveryOrderErrorHandle.rider != null){
                    tvResult.setText("处理结果："+item.deliveryOrderErrorHandle.result + "\n" + "转派骑手："+item.deliveryOrderErrorHandle.rider);
                }else {
                    tvResult.setText("处理结果："+item.deliveryOrderErrorHandle.result);
                }
            }else{ //取消订单
                if(item.deliveryOrderErrorHandle.cancelReason != null){
                    tvResult.setText("处理结果："+item.deliveryOrderErrorHandle.result
                            + "\n" + "取消原因："+item.deliveryOrderErrorHandle.cancelReason);
                }else {
                    tvResult.setText("处理结果："+item.deliveryOrderErrorHandle.result);
                }
            }

            tvContact.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvDeal.setVisibility(View.GONE);
            tvOperator.setVisibility(View.VISIBLE);
            tvOperator.setText("操作人："+item.deliveryOrderErrorHandle.user);
            tvCancelTime.setVisibility(View.VISIBLE);
            // The first 16 characters of handleTime follow the "取消时间：" label here; CANCEL rows
            // take cancelErrorTime instead.
            tvCancelTime.setText("取消时间："+item.deliveryOrderErrorHandle.handleTime.substring(0, 16));
        } else if ("CANCEL".equals(item.masterErrorOrderStatus)) {
            rlTop.setBackgroundResource(0);
            tvOrderNumber.setVisibility(View.VISIBLE);
            tvOrderNumber.setText("订单编号："+item.orderNo);
            tvStatus.setVisibility(View.GONE);
            tvArrivedTime.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            // Unlike PROCESSED, cancelled rows keep the tip icon but hide the result block, and
            // the operator comes from cancelErrorPeople.
            ivTip.setVisibility(View.VISIBLE);
            tvReason.setText("异常原因："+item.deliveryOrderErrorHandle.errorReason);
            llResult.setVisibility(View.GONE);
            tvContact.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvDeal.setVisibility(View.GONE);
            tvOperator.setVisibility(View.VISIBLE);
            tvOperator.setText("操作人："+item.deliveryOrderErrorHandle.cancelErrorPeople);
            tvCancelTime.setVisibility(View.VISIBLE);
            tvCancelTime.setText("取消时间："+item.deliveryOrderErrorHandle.cancelErrorTime.substring(0, 16));
        }

        // The handle button is visible only on pending rows and opens the handling screen with the
        // order id.
        tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ErrorFlashWaitOrderActivity.class).putExtra("orderId", item.id));
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending rows ignore row taps, so their handling is reached only through the
                // handle button.
                if ("PENDING".equals(item.masterErrorOrderStatus)) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, ErrorFlashOrderDetailActivity.class).putExtra("orderId", item.id));
            }
        });

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operation != null) {
                    operation.goPhone(item.riderPhone);
                }
            }
        });

        // Hands the order id to the host; nothing happens when no Operation is set.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operation != null) {
                    operation.goCancel(item.id);
                }
            }
        });

    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /**
     * Host-side actions for the contact and cancel buttons; the adapter only forwards the rider
     * phone or the order id.
     */
    public interface Operation {
        void goPhone(String phone);

        void goCancel(String id);
    }
}
