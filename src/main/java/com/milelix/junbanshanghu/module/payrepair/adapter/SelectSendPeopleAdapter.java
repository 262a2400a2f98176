/*
 * Shows candidate staff for dispatch, with each row giving a workload line and a check icon for
 * the chosen row. selectPosition starts at -1, meaning nothing is chosen, is set from outside and
 * is compared with each row's position at bind time, so a change shows once rows are rebound. The
 * holder looks up its views once, in its constructor.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.OrderSelectPeopleBean;

public class SelectSendPeopleAdapter extends BaseAdapter<OrderSelectPeopleBean, SelectSendPeopleAdapter.SelectSendPeopleHolder> {

    public int selectPosition = -1;

    public SelectSendPeopleAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public SelectSendPeopleHolder createVH(View view) {
        return new SelectSendPeopleHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_selectresendpeople;
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    public class SelectSendPeopleHolder extends BaseViewHolder<OrderSelectPeopleBean> {

        TextView statusText;
        ImageView checkIcon;
        TextView nameText;
        View line;

        public SelectSendPeopleHolder(View view) {
            super(view);
            statusText = getView(R.id.selectStatus);
            checkIcon = getView(R.id.selectIcon);
            nameText = getView(R.id.selectName);
            line = getView(R.id.line);
        }

        @Override
        public void setData(int position, OrderSelectPeopleBean data) {
            super.setData(position, data);

            // Zero pending tasks marks the person as free: the name turns blue and the status 空闲
            // turns green. For any other amount, say 3, the text becomes 有3个任务待执行, with the number
            // rendered in red through Html.fromHtml.
            if (data.getAmount() == 0){
                nameText.setTextColor(Color.parseColor("#0019EA"));
                statusText.setText("空闲");
                statusText.setTextColor(Color.parseColor("#00A607"));
            }else{
                nameText.setTextColor(Color.parseColor("#333333"));
                statusText.setTextColor(Color.parseColor("#333333"));
                String status = "有<font color='#FF0000'>"+data.getAmount()+"</font>个任务待执行";
                statusText.setText(Html.fromHtml(status));
            }

            // Only the row whose position equals selectPosition shows the check icon; all other
            // rows hide it with GONE.
            if (selectPosition == position){
                checkIcon.setVisibility(View.VISIBLE);
            }else{
                checkIcon.setVisibility(View.GONE);
            }

            // The divider below a row is hidden only on the last row, at position
            // getItemCount()-1.
            line.setVisibility(position==getItemCount()-1?View.GONE:View.VISIBLE);
        }
    }
}
