/*
 * Fills a three-line strip from one refund of an order: setData turns the status code into Chinese
 * wording through getStatusText and puts labels in front of the amount and the request time.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;

/**
 *功能描述： 订单详情中的退款信息条，显示一条退款的状态、金额和申请时间
 */
public class PaybackStatusView extends LinearLayout {

    private TextView statusText;
    private TextView priceText;
    private TextView timeText;

    public PaybackStatusView(Context context) {
        this(context, null);
    }

    public PaybackStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_paybackstatus, this);
        statusText = findViewById(R.id.paybackStatus);
        priceText = findViewById(R.id.paybackPrice);
        timeText = findViewById(R.id.paybackTime);
    }

    /**
     * Overwrites all three texts, so it can be called again to show another refund.
     */
    public void setData(PPOrderBean.OrderRefundBean refundBean) {
        statusText.setText(getStatusText(refundBean.status));
        priceText.setText("退款金额：¥" + refundBean.refundPrice);
        // A missing time shows only the label, not the word null.
        timeText.setText("申请时间：" + (refundBean.crAt == null ? "" : refundBean.crAt));
    }

    /**
     * The same wording as the refund management screens.
     */
    private String getStatusText(String status) {
        if ("INIT".equals(status)) {
            return "待处理";
        } else if ("REFUNDING".equals(status)) {
            return "处理中";
        } else if ("CLOSE".equals(status)) {
            return "退款关闭";
        } else if ("SUCCESS".equals(status)) {
            return "退款完成";
        } else if ("FAIL".equals(status)) {
            return "退款失败";
        }
        // Any other value, null included, leaves the status line blank; equals is called on the
        // constants, so a null status does not throw.
        return "";
    }
}
