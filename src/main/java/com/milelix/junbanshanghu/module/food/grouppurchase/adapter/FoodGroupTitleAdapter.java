/*
 * Draws a row of selectable tab titles. Each TitleBean's isCheck flag picks the title color and
 * whether the underline view shows, so changing the selection means updating the beans' flags and
 * rebinding.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TitleBean;

import java.util.List;

public class FoodGroupTitleAdapter extends BaseQuickAdapter<TitleBean, BaseViewHolder> {


    public FoodGroupTitleAdapter(int layoutResId,@Nullable List<TitleBean> data) {
        super(layoutResId, data);

    }



    @Override
    protected void convert(BaseViewHolder helper, TitleBean item) {
        helper.setText(R.id.tv_all,item.getName());
        if(item.isCheck()){
            ((TextView) helper.getView(R.id.tv_all)).setTextColor(ContextCompat.getColor(mContext,R.color.color_0024E1));
            helper.getView(R.id.view_all).setVisibility(View.VISIBLE);

        }else {
            // INVISIBLE, unlike GONE, keeps the underline's space, so checked and unchecked tabs
            // keep the same height.
            helper.getView(R.id.view_all).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.tv_all)).setTextColor(ContextCompat.getColor(mContext,R.color.color_3));
        }
    }
}
