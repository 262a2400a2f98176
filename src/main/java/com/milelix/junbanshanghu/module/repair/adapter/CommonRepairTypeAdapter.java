/*
 * Binds each repair type bean to a row showing its name, and styles the row as selected or not
 * from the bean's isSelect flag. A tap on the row is only reported as its layout position through
 * the SelectPos listener, if one is set. The adapter never changes isSelect itself, so the
 * listener's owner must update the beans and refresh the list for the highlight to move.
 */
package com.milelix.junbanshanghu.module.repair.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairTypeBean;

import java.util.List;

// 报修类型 adapter
public class CommonRepairTypeAdapter extends BaseQuickAdapter<CommonRepairTypeBean.DataBean, BaseViewHolder> {
    public CommonRepairTypeAdapter(int layoutResId, @Nullable List<CommonRepairTypeBean.DataBean> data) {
        super(layoutResId, data);
    }
    /**
     * Callback that receives the tapped row's layout position at the moment of the tap.
     */
    public interface SelectPos{
        void getPosition(int position);
    }
    private SelectPos selectPos;

    public void setSelectPos(SelectPos selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommonRepairTypeBean.DataBean item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_select = helper.getView(R.id.iv_select);
        tv_name.setText(item.typeName);
        // Both branches set background, text colour and icon together, so a recycled row never
        // keeps the style of the item it showed before.
        if (item.isSelect){
            rl_item.setBackgroundResource(R.drawable.bg_border_stroke_2f32e6_4);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_0024E1));
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.GONE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            rl_item.setBackgroundResource(R.drawable.bg_color_white_4);
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectPos!=null){
                    selectPos.getPosition(helper.getLayoutPosition());
                }
            }
        });
    }
}
