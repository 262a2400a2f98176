/*
 * Shows a single-choice list of strings and highlights the row at selectPosition with a
 * background, a check icon and blue text. The type string, set through setTypes or the public
 * field, turns on explanatory text. When it equals 接单模式, the first two rows get a description
 * under the label: row 0 says orders go only to the merchant, who dispatches them, and row 1 says
 * orders go to both the merchant and the staff, who can grab them.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;

public class SelectStringsAdapter extends BaseAdapter<String, SelectStringsAdapter.SelectStringsHolder> {

    /**
     * Set from outside to the chosen row's position; -1 highlights no row.
     */
    public int selectPosition = -1;

    /**
     * Defaults to empty, which matches no type, so no description text is set until a type is
     * given.
     */
    public String type = "";

    public SelectStringsAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public SelectStringsHolder createVH(View view) {
        return new SelectStringsHolder(view);
    }

    public void setTypes(String type){
        this.type = type;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_selectstrings;
    }

    public class SelectStringsHolder extends BaseViewHolder<String> {

        ImageView checkIcon;
        View selectBg;
        TextView tvContent,content;

        public SelectStringsHolder(View view) {
            super(view);
            selectBg = getView(R.id.selectBg);
            tvContent = getView(R.id.tvContent);
            content = getView(R.id.selectContent);
            checkIcon = getView(R.id.selectIcon);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void setData(int position, String data) {
            super.setData(position, data);
            content.setText(data);
            // Only this type sets tvContent. Rows 0 and 1 get a description and later rows hide
            // it, so, for example, a third option shows only its label.
            if (type.equals("接单模式")){
                if (position == 0){
                    tvContent.setText("新订单只推送给商家，由商家直接分派给上门人员");
                    tvContent.setVisibility(View.VISIBLE);
                }else if (position == 1){
                    tvContent.setText("店铺自营商品产生的新订单同时推送商家和上门人员，同时支持上门人员在线抢单或商家直接分派两种模式");
                    tvContent.setVisibility(View.VISIBLE);
                }else {
                    tvContent.setVisibility(View.GONE);
                }
            }

            // Both branches set all three views, so a recycled row never keeps an earlier
            // highlight.
            if (selectPosition == position){
                selectBg.setVisibility(View.VISIBLE);
                checkIcon.setVisibility(View.VISIBLE);
                content.setTextColor(Color.parseColor("#0024E1"));
            }else{
                selectBg.setVisibility(View.GONE);
                checkIcon.setVisibility(View.GONE);
                content.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
