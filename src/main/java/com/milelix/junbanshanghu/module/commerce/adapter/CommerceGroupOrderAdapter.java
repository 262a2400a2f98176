/*
 * Binds one group-buy order row: order number, meal name, expiry date, quantity, amount paid, the
 * first picture and a status label. The status comes from the adapter-wide type set by the caller,
 * not from the order itself, so every row in the list shows the same status. Taps on detail,
 * refund and title go to the child-click listener.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.food.bean.GroupOrderBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.GsonUtils;

import java.util.List;

public class CommerceGroupOrderAdapter extends BaseQuickAdapter<GroupOrderBean.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Holds the tab label for the whole list; starts empty, so rows show an empty status until
     * setType is called.
     */
    private String type = "";

    public CommerceGroupOrderAdapter(int layoutResId, @Nullable List<GroupOrderBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupOrderBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_name, "订单编号：" + item.getSerial());
        helper.setText(R.id.tv_title, item.getCommerceOrderGroupBuyInfo().getMealName());
        // As in the activity list, only the text before the first space of the end time is shown.
        helper.setText(R.id.tv_time, "有效期至" + item.getCommerceOrderGroupBuyInfo().getActivityEndTime().split(" ")[0]);
        helper.setText(R.id.tv_number, "×" + item.getCommerceOrderGroupBuyInfo().getNum());
        helper.setText(R.id.tv_price, "实付金额：￥" + item.getDuePayPrice());

        // Only the unused tab shows the refund button, and it swaps the label for a pending-use
        // label. Used and any other type show the type text as it stands with the button hidden.
        if (type.equals("未使用")) {
            helper.setText(R.id.tv_status, "待使用");
            helper.getView(R.id.tv_payback).setVisibility(View.VISIBLE);
        } else if (type.equals("已使用")) {
            helper.setText(R.id.tv_status, type);
            helper.getView(R.id.tv_payback).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_status, type);
            helper.getView(R.id.tv_payback).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getCommerceOrderGroupBuyInfo().getPicture())) {
            // The picture JSON array is parsed on each bind, and the preimage field of its first
            // entry is loaded, not its url field.
            List<ImageBean> imageBeans = GsonUtils.parserJsonToArrayBeans(item.getCommerceOrderGroupBuyInfo().getPicture(), ImageBean.class);
            if (imageBeans.size() > 0 && imageBeans.get(0) != null) {
                GlideApp.with(mContext)
                        .load(imageBeans.get(0).preimage)
                        .into((ImageView) helper.getView(R.id.iv));
            }
        }

        // The title is clickable as well, and the detail button is forced visible on every bind.
        helper.addOnClickListener(R.id.tv_detail, R.id.tv_payback, R.id.tv_title);
        helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
    }
}
