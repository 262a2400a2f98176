/*
 * Lists the refunds of an order through the project's BaseAdapter. The holder looks up the number
 * and time views once, in its constructor, and setData writes the prefixed refund id and the
 * creation time on each bind.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;

public class PaybackRecordAdapter extends BaseAdapter<PPOrderBean.OrderRefundBean, PaybackRecordAdapter.PaybackRecordHolder> {
    public PaybackRecordAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public PaybackRecordHolder createVH(View view) {
        return new PaybackRecordHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_paybackrecord;
    }

    public class PaybackRecordHolder extends BaseViewHolder<PPOrderBean.OrderRefundBean>{

        TextView paybackNum,paybackTime;

        public PaybackRecordHolder(View view) {
            super(view);
            paybackNum = getView(R.id.paybackNum);
            paybackTime = getView(R.id.paybackTime);
        }

        @Override
        public void setData(int position, PPOrderBean.OrderRefundBean data) {
            // The base setData runs first, and the two text views are then overwritten for this
            // item.
            super.setData(position, data);

            // String concatenation turns a null id into the text null rather than throwing.
            paybackNum.setText("退款编号:" +data.id);
            paybackTime.setText(data.crAt);
        }
    }

}
