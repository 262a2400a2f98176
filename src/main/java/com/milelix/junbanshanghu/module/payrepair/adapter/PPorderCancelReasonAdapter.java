/*
 * Lists cancellation reasons, one string per row, with the text and a check icon chosen by
 * position alone. Clicks go to the OnItemClickListener handed to BaseAdapter. The holder keeps no
 * record of the chosen reason, so the listener's owner must track any choice.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;

public class PPorderCancelReasonAdapter extends BaseAdapter<String, PPorderCancelReasonAdapter.PPOrderCancelReasonHolder> {
    public PPorderCancelReasonAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public PPOrderCancelReasonHolder createVH(View item) {
        return new PPOrderCancelReasonHolder(item);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_pporder_cancelreason;
    }

    public class PPOrderCancelReasonHolder extends BaseViewHolder<String> {

        TextView contentText;
        ImageView selectIcon;

        public PPOrderCancelReasonHolder(View view) {
            super(view);
            contentText = getView(R.id.content);
            selectIcon = getView(R.id.check);
        }

        @Override
        public void setData(int position, String data) {
            super.setData(position, data);
            // Only the first row is ever drawn as selected. The selection does not follow clicks.
            contentText.setText(data);
            if (position == 0) {
                selectIcon.setImageResource(R.drawable.icon_pporder_select);
            } else {
                selectIcon.setImageResource(R.drawable.icon_pporder_unselect);
            }
        }
    }
}
