/*
 * Renders group-buy orders for one status tab: serial number, meal name, validity, quantity,
 * amount paid and the first picture of each order. The adapter-wide type string set by setType is
 * shown as every row's status text. It also picks the status badge background and decides whether
 * the refund button appears. Detail, refund and title taps go to the child-click listener.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.group.TimeUtils;
import com.milelix.junbanshanghu.module.food.bean.GroupOrderBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.GsonUtils;

import java.util.List;

public class FoodGroupOrderAdapter extends BaseQuickAdapter<GroupOrderBean.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Holds the tab's status text. Only "待使用" and "已使用" have their own styling; any other value,
     * including the default empty string, takes the last branch. A null value would fail at
     * type.equals.
     */
    private String type="";
    public FoodGroupOrderAdapter(int layoutResId, @Nullable List<GroupOrderBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);

    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupOrderBean.DataDTO.RecordsDTO item) {

        helper.setText(R.id.tv_name,"订单编号："+ item.getSerial());
        helper.setText(R.id.tv_title,item.getCommerceOrderGroupBuyInfo().getMealName());
        // The validity date comes from TimeUtils.getDateAdd, given the creation date cut at its
        // first space and the meal's lifespan.
        helper.setText(R.id.tv_time,"有效期至"+ TimeUtils.getDateAdd(item.getCreateDate().split(" ")[0], item.getCommerceOrderGroupBuyInfo().getLifespan()));
        helper.setText(R.id.tv_number,"×"+ item.getCommerceOrderGroupBuyInfo().getNum());
        helper.setText(R.id.tv_price,"实付金额：￥"+ item.getDuePayPrice());

        // Only the 待使用 tab shows the refund button. Because one type applies to the whole adapter,
        // every row shares the same badge and button state.
        if(type.equals("待使用")){

            helper.getView(R.id.tv_status).setBackgroundResource(R.drawable.bg_littleshopcar_right_complete);
            helper.getView(R.id.tv_payback).setVisibility(View.VISIBLE);

        }else  if(type.equals("已使用")){

            helper.getView(R.id.tv_status).setBackgroundResource(R.drawable.bg_border_stroke_42b605_4);
            helper.getView(R.id.tv_payback).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_status).setBackgroundResource(R.drawable.bg_littleshopcar_c4_complete);
            helper.getView(R.id.tv_payback).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_status,type);
        if (!TextUtils.isEmpty(item.getCommerceOrderGroupBuyInfo().getPicture())) {
            List<ImageBean> imageBeans = GsonUtils.parserJsonToArrayBeans(item.getCommerceOrderGroupBuyInfo().getPicture(), ImageBean.class);
            if(imageBeans.size()>0&&imageBeans.get(0)!=null){
                // This list loads the first image's preimage field, where the activity list uses
                // url.
                GlideApp.with(mContext).load(imageBeans.get(0).preimage).into((ImageView) helper.getView(R.id.iv));
            }
        }
        helper.addOnClickListener(R.id.tv_detail,R.id.tv_payback,R.id.tv_title);
        // The detail button is made visible on every bind, whatever the type.
        helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);

    }
}
