package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundDetailBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkable list of SKUs to refund; the check state lives in item.isSelect.
 */
public class FoodRefundSelectAdapter extends BaseQuickAdapter<FoodRefundDetailBean.DataBean.SkuBean, BaseViewHolder> {
    private Gson gson = new Gson();
    private ClickType clickType;

    public FoodRefundSelectAdapter(int layoutResId, List<FoodRefundDetailBean.DataBean.SkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodRefundDetailBean.DataBean.SkuBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView tv_amount = helper.getView(R.id.tv_amount);
        TextView tv_price = helper.getView(R.id.tv_price);

        if (item.isSelect) {
            iv_select.setImageResource(R.mipmap.icon_new_cb_select);
        } else {
            iv_select.setImageResource(R.mipmap.icon_new_cb_unselect);
        }
        tv_name.setText(item.skuName);
        // A non-empty skuMainImage is parsed as a single JSON image object; malformed JSON throws
        // from Gson.
        if (item.skuMainImage != null && !item.skuMainImage.isEmpty()) {
            ImageBean bean = gson.fromJson(item.skuMainImage, ImageBean.class);
            Glide.with(mContext).load(bean.preimage).error(R.mipmap.icon_new_menu_defalut).into(iv_icon);
        } else {
            // Null or empty image text is passed straight to Glide so the error placeholder is
            // shown.
            Glide.with(mContext).load(item.skuMainImage).error(R.mipmap.icon_new_menu_defalut).into(iv_icon);
        }

        List<String> lis = new ArrayList<>();
        for (FoodRefundDetailBean.DataBean.SkuBean.SpecBean bean : item.specList) {
            lis.add(bean.name);
        }
        // Spec names are joined with "+", e.g. "大份+加辣"; no specs yields an empty label.
        tv_label.setText(String.join("+", lis));
        tv_amount.setText("x" + item.amount);
        tv_price.setText("￥" + item.dueRefundPrice);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current position and the state before the tap; the caller must flip
                // isSelect and refresh the row.
                if (clickType != null) {
                    clickType.clickPosition(helper.getLayoutPosition(), item.isSelect);
                }
            }
        });
    }

    //定义一个选择监听接口
    public interface ClickType {
        public void clickPosition(int position, boolean isSelect);
    }

    //定义方法传入监听对象
    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }
}
