/*
 * Binds refund requests to rows: the refund id, a status label chosen from the status code, the
 * order id, the request time, the amount with a yuan sign and the reason. Rows in INIT show agree
 * and refuse buttons. Clicks on those buttons are registered with BaseQuickAdapter, so the
 * screen's item-child click listener receives them together with the row position.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.bean.PaybackManageAllBean;

import java.util.List;

public class PaybackManageAllAdapter extends BaseQuickAdapter<PaybackManageAllBean.DataBean.RecordsBean, BaseViewHolder> {
    public PaybackManageAllAdapter(int layoutResId, @Nullable List<PaybackManageAllBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaybackManageAllBean.DataBean.RecordsBean item) {
        helper.setText(R.id.paybackNum,"退款编码："+item.getId());
        TextView agree = helper.getView(R.id.agree);
        TextView refuse = helper.getView(R.id.refuse);
        // Both buttons are hidden before the status check; otherwise recycled rows could keep the
        // buttons from an earlier INIT item.
        agree.setVisibility(View.GONE);
        refuse.setVisibility(View.GONE);

        // getStatus must not be null, since equals is called on it. For example, REFUNDING shows
        // 处理中 with no buttons. A code outside the five listed sets no status text.
        if (item.getStatus().equals("INIT")){
            helper.setText(R.id.status,"待处理");
            agree.setVisibility(View.VISIBLE);
            refuse.setVisibility(View.VISIBLE);
        }else if (item.getStatus().equals("REFUNDING")){ //退款中
            helper.setText(R.id.status,"处理中");
        }else if (item.getStatus().equals("CLOSE")){ //关闭退款
            helper.setText(R.id.status,"退款关闭");
        }else if (item.getStatus().equals("SUCCESS")){ //成功
            helper.setText(R.id.status,"退款完成");
        }else if (item.getStatus().equals("FAIL")){ //退款失败
            helper.setText(R.id.status,"退款失败");
        }

        helper.setText(R.id.orderNum,item.getOrderId());
        helper.setText(R.id.requestTime,item.getCrAt());
        helper.setText(R.id.paybackPrice,"￥"+item.getRefundPrice());
        helper.setText(R.id.paybackReason,item.getReason());

        // The buttons are registered on every bind, even while hidden. A GONE view takes no taps,
        // so only INIT rows can fire them.
        helper.addOnClickListener(R.id.agree);
        helper.addOnClickListener(R.id.refuse);
    }
}
