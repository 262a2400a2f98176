/*
 * Shows string items as selectable rows, with each item's text as the row name. An item equal to
 * "1" is drawn grey with a resting label and cannot be picked. Any other item shows the layout's
 * own order-number text and colour, with a blue mark when its layout position equals
 * selectPosition. A click does not change the selection here. It only reports the row's layout
 * position to the registered Operation, and the blue mark moves once setSelectPosition gets that
 * position and the rows are bound again.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class ChangeServiceUserAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row shows the blue mark until a position is set.
     */
    private int selectPosition = -1;

    public ChangeServiceUserAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    /**
     * Only stores the index and does not refresh any row, so the new mark appears the next time
     * rows are bound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvOrderNum = helper.getView(R.id.tv_order_num);
        // The tag caches the order-number view's original text and colours on the first bind of
        // this view. A recycled row that last showed "1" can then be put back to the layout's
        // defaults.
        Object[] orderNumDefault = (Object[]) tvOrderNum.getTag();
        if (orderNumDefault == null) {
            orderNumDefault = new Object[]{tvOrderNum.getText(), tvOrderNum.getTextColors()};
            tvOrderNum.setTag(orderNumDefault);
        }
        tvName.setText(item);
        // Rows for "1" get the grey icon whatever selectPosition holds.
        if (item.equals("1")) {
            ivSelect.setImageResource(R.mipmap.icon_door_service_select_gray);
            tvOrderNum.setText("休息中");
            tvOrderNum.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else {
            tvOrderNum.setText((CharSequence) orderNumDefault[0]);
            tvOrderNum.setTextColor((ColorStateList) orderNumDefault[1]);
            if (selectPosition == helper.getLayoutPosition()) {
                ivSelect.setImageResource(R.mipmap.icon_door_service_select_blue);
            } else {
                ivSelect.setImageResource(R.mipmap.icon_door_service_select_white);
            }
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on "1" rows, and clicks made before setOperation is called, are dropped.
                if (operation != null && !item.equals("1")) {
                    operation.selectPosition(helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Callback that receives the clicked row's layout position.
     */
    public interface Operation {
        void selectPosition(int position);
    }

    private Operation operation;

    public void setOperation(Operation operation) {
        this.operation = operation;
    }
}
