/*
 * Binds one dish line of a takeout order: its name, an image, the chosen spec names joined with
 * "+", the quantity, and a line total. The total adds the spec prices to the base SKU price and
 * multiplies by the amount. The image reference arrives as a JSON string that is parsed before
 * loading, and the default menu icon is used when the string is blank or the load fails.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeOutOrderDetailAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean.SkuBean, BaseViewHolder> {
    public TakeOutOrderDetailAdapter(int layoutResId, List<EatInOrderBean.DataBean.RecordBean.SkuBean> data) {
        super(layoutResId, data);
    }




    @Override
    protected void convert(BaseViewHolder holder, EatInOrderBean.DataBean.RecordBean.SkuBean item) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_label = holder.getView(R.id.tv_label);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_price = holder.getView(R.id.tv_price);
        tv_name.setText(item.skuName);
        if (item.skuMainImage!=null&&!item.skuMainImage.isEmpty()){
            // skuMainImage holds JSON and not a URL. Its preimage field is what Glide loads, and a
            // failed load shows the default icon.
            ImageBean imageBean = new Gson().fromJson(item.skuMainImage,ImageBean.class);
            Glide.with(mContext).load(imageBean.preimage).error(R.mipmap.icon_new_menu_defalut).into(iv_icon);
        }else {
            iv_icon.setImageResource(R.mipmap.icon_new_menu_defalut);
        }


        List<String> list = new ArrayList<>();
            for (EatInOrderBean.DataBean.RecordBean.SkuBean.SpecBean specBean:item.specList){
                list.add(specBean.name);
            }
        // With no specs the join yields an empty string, so a recycled row does not keep another
        // dish's label.
        tv_label.setText(String.join("+",list));
        tv_amount.setText("x"+item.amount);

        // A null or empty SKU or spec price counts as 0. For example, SKU "12.5" with specs "2"
        // and "" and amount 3 gives (12.5 + 2 + 0) × 3 = 43.5, which is then formatted by
        // NumberUtils.
        float skuPrice = Float.parseFloat(item.skuPrice!=null&&!item.skuPrice.isEmpty()?item.skuPrice:"0");
        float totalSpecPrice = 0;
        for (int i = 0;i<item.specList.size();i++){
            totalSpecPrice+=Float.parseFloat(item.specList.get(i).price!=null&&!item.specList.get(i).price.isEmpty()?item.specList.get(i).price:"0");
        }
        tv_price.setText("￥"+ NumberUtils.getFormatPrice(""+((skuPrice+totalSpecPrice)*item.amount)));

    }
}
