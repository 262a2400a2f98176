/*
 * Renders goods kind choices as a list, marking each row as chosen or not from the item's isSelect
 * flag. The flag is read only when a row binds, so code that toggles it must refresh the row
 * before the mark changes.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.GoodsKindsBean;

import java.util.List;

public class SelectGoodKindsAdapter extends BaseQuickAdapter<GoodsKindsBean.DataBean, BaseViewHolder> {
    public SelectGoodKindsAdapter(int layoutResId, List<GoodsKindsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsKindsBean.DataBean item) {
        RelativeLayout rl_item=helper.getView(R.id.rl_item);
        TextView tv_name=helper.getView(R.id.tv_name);
        ImageView iv_select=helper.getView(R.id.iv_select);

        tv_name.setText(item.name);
        // Both branches set the checkmark and the border, so a recycled row never keeps the
        // previous item's selected look.
        if (item.isSelect){
            iv_select.setVisibility(View.VISIBLE);
            rl_item.setBackgroundResource(R.drawable.bg_border_stroke_0024e1_4);

        }else {
            iv_select.setVisibility(View.GONE);
            rl_item.setBackgroundResource(R.drawable.bg_border_stroke_d0d6e6_4);
        }
    }
}
