/*
 * Shows each table as a card with its name, a reserved-over-capacity count and a status label
 * whose colours come from the status code, and marks one selected table. The selection is a single
 * id held in the adapter and compared while binding. A tap only reports the table's id and name
 * through ClickType, so the host must call setSelectId and refresh the list for the mark to move.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.DeskForAppBean;

import java.util.List;

public class ReserveDeskAdapter extends BaseQuickAdapter<DeskForAppBean.DataBean, BaseViewHolder> {
    private ClickType clickType;
    /**
     * A null value is allowed and marks no row, because convert checks for null before comparing
     * it with item.id.
     */
    private String selectId="";
    public ReserveDeskAdapter(int layoutResId, List<DeskForAppBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setSelectId(String id){
        selectId=id;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskForAppBean.DataBean item) {
        RelativeLayout rl_top=helper.getView(R.id.rl_top);
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_number=helper.getView(R.id.tv_number);
        TextView tv_status=helper.getView(R.id.tv_status);
        ImageView iv_select=helper.getView(R.id.iv_select);
        if(selectId!=null&&selectId.equals(item.id)){
            iv_select.setVisibility(View.VISIBLE);
        }else{
            iv_select.setVisibility(View.GONE);
        }
        tv_name.setText(item.name);
        // Reserved count over capacity; for example, 3 and 6 are shown as "3/6".
        tv_number.setText(item.reservePeopleNum+"/"+item.peopleNumber);
        // Status codes "0", "1" and "2" each set the label text, text colour, label background and
        // top background. Comparing from the literal side means a null status does not throw. Any
        // other value leaves all four as the reused view last had them.
        if("0".equals(item.status)){
            tv_status.setText("空闲");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_969cbe));
            tv_status.setBackgroundResource(R.drawable.bg_color_ffffff_bottom_8);
            rl_top.setBackgroundResource(R.drawable.bg_color_b3b7cf_top_8);
        }else if("1".equals(item.status)){
            tv_status.setText("已占用");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_969cbe));
            tv_status.setBackgroundResource(R.drawable.bg_color_dddee9_bottom_8);
            rl_top.setBackgroundResource(R.drawable.bg_color_9ca0c0_top_8);
        }else if("2".equals(item.status)){
            tv_status.setText("已预约");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_969cbe));
            tv_status.setBackgroundResource(R.drawable.bg_color_ffffff_bottom_8);
            rl_top.setBackgroundResource(R.drawable.bg_color_5153d3_top_8);
        }
        // Reports the tapped table's id and name; the selection mark itself is not changed here.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickType!=null){
                    clickType.getId(item.id,item.name);
                }
            }
        });
    }

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }
    /**
     * Receives the id and name of the tapped table.
     */
    public interface ClickType{
        void getId(String id,String name);
    }
}
