/*
 * Binds the children of one spec group into grid cells. Each cell shows the name, shows a
 * surcharge when the price is not "0", and highlights the chosen child's background. The choose
 * flag lives on the beans and is changed by TablePrderGuigeAdapter, which then redraws this
 * adapter.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowShangpinBean;

import java.util.List;

public class TablePrderGuigeChirldAdapter extends BaseQuickAdapter<TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean, BaseViewHolder> {
    public TablePrderGuigeChirldAdapter(int layoutResId, @Nullable List<TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean item) {
        ImageView ivShow = helper.getView(R.id.ivShow);
        TextView tvMonkey = helper.getView(R.id.tvMonkey);
        helper.setText(R.id.tvName, item.getName());
        // The price is compared as a string, so only the exact text "0" hides both tvMonkey and
        // ivShow. A price of "3" shows "+¥3".
        if (item.getPrice().equals("0")) {
            tvMonkey.setVisibility(View.GONE);
            ivShow.setVisibility(View.GONE);
        } else {
            tvMonkey.setVisibility(View.VISIBLE);
            ivShow.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvMonkey, "+¥" + item.getPrice());
        }
        // Both backgrounds are set explicitly so a recycled cell never keeps the highlight of a
        // previously chosen child.
        if (item.isChildChoose()) {
            helper.setBackgroundRes(R.id.llBg, R.drawable.bg_color_shape_396ff7_4dp);
        } else {
            helper.setBackgroundRes(R.id.llBg, R.drawable.bg_color_f5f5f5_8);
        }
    }
}
