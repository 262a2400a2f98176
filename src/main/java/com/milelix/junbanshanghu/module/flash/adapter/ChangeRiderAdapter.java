/*
 * Lists candidate riders for reassigning a delivery, showing each rider's vehicle icon, name, open
 * order count and distance. The chosen row is held in selectPosition and painted light blue during
 * binding. Row taps do not change that field; they report the tapped position through Operation. A
 * new highlight appears only after setSelectPosition is called and the rows are bound again.
 */
package com.milelix.junbanshanghu.module.flash.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.flash.bean.ListDispatchRiderBean;

import java.util.List;

public class ChangeRiderAdapter extends BaseQuickAdapter<ListDispatchRiderBean.DataBean, BaseViewHolder> {

    /**
     * -1 matches no row position, so no row is highlighted until a selection is set.
     */
    private int selectPosition = -1;
    private Operation operation;

    public ChangeRiderAdapter(int layoutResId, List<ListDispatchRiderBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the index; rows repaint with the new highlight when they are next bound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ListDispatchRiderBean.DataBean item) {

        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        ImageView ivVehicle = helper.getView(R.id.iv_vehicle);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvOrderNum = helper.getView(R.id.tv_order_num);
        TextView tvDistance = helper.getView(R.id.tv_distance);

        // Both colors are set explicitly so a recycled row loses an earlier highlight.
        if(selectPosition == helper.getLayoutPosition()){
            rlItem.setBackgroundColor(Color.parseColor("#F2F5FF"));
        }else{
            rlItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Only the vehicle value "自行车" gets the bike icon; any other value, including null, gets
        // the car icon.
        if("自行车".equals(item.vehicle)){
            ivVehicle.setImageResource(R.mipmap.icon_flash_rider_bike);
        }else{
            ivVehicle.setImageResource(R.mipmap.icon_flash_rider_car);
        }

        tvName.setText(item.name);
        // An orderNum of 0 shows a fixed no-open-orders message instead of the count.
        if(item.orderNum == 0){
            tvOrderNum.setText("暂无未完成的工单");
        }else{
            tvOrderNum.setText("当前有" + item.orderNum + "个待完成订单");
        }
        tvDistance.setText(item.distance + "km");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(operation != null){
                    // getLayoutPosition is read at tap time, so it gives the row's current
                    // position rather than its position at bind.
                    operation.selectPosition(helper.getLayoutPosition());
                }
            }
        });
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public interface Operation {
        void selectPosition(int position);
    }
}
