/*
 * Renders one row per group-buy activity record: a status label, the action buttons that status
 * allows, stock, activity number, title, validity, prices and a cover image. The suspend flag is
 * checked first and overrides the state field. Otherwise, each state value from "0" to "4" picks a
 * label and a visibility pattern for the detail, stop, edit, reset and publish buttons. Taps on
 * those five buttons go to the adapter's child-click listener, which tells them apart by view id.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.food.bean.FoodGroupListBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.List;

public class FoodGroupActivitydapter extends BaseQuickAdapter<FoodGroupListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public FoodGroupActivitydapter(int layoutResId, @Nullable List<FoodGroupListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FoodGroupListBean.DataDTO.RecordsDTO item) {

        // A suspend flag of "1" wins over any state value: the row offers only edit and reset,
        // plus the stock count.
        if ("1".equals(item.getSuspendFlag())) {//已暂停
            helper.setText(R.id.tv_status, "已暂停");
            helper.getView(R.id.tv_detail).setVisibility(View.GONE);
            helper.getView(R.id.tv_stop).setVisibility(View.GONE);
            helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_reset).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_publish).setVisibility(View.GONE);
            helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_reson).setVisibility(View.GONE);

            // Shows stockNum over stock, e.g. stockNum "3" and stock "10" give "3/10". stockNum
            // goes through Integer.parseInt, so a null or non-numeric value throws
            // NumberFormatException during binding, and "03" is shown as 3.
            helper.setText(R.id.tv_number, Integer.parseInt(item.getStockNum()) + "/" + item.getStock());

        } else {
            // State "0" shows detail and stop plus the stock count; state "2" below shows the same
            // two buttons but hides the count.
            if ("0".equals(item.getState())) {
                helper.setText(R.id.tv_status, "进行中");
                helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_stop).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_edit).setVisibility(View.GONE);
                helper.getView(R.id.tv_reset).setVisibility(View.GONE);
                helper.getView(R.id.tv_publish).setVisibility(View.GONE);
                helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_reson).setVisibility(View.GONE);

                helper.setText(R.id.tv_number, Integer.parseInt(item.getStockNum()) + "/" + item.getStock());

            } else if ("1".equals(item.getState())) {
                helper.setText(R.id.tv_status, "审核中");
                helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_stop).setVisibility(View.GONE);
                helper.getView(R.id.tv_edit).setVisibility(View.GONE);
                helper.getView(R.id.tv_reset).setVisibility(View.GONE);
                helper.getView(R.id.tv_publish).setVisibility(View.GONE);
                helper.getView(R.id.tv_number).setVisibility(View.GONE);
                helper.getView(R.id.tv_reson).setVisibility(View.GONE);
            } else if ("2".equals(item.getState())) {
                helper.setText(R.id.tv_status, "未开始");
                helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_stop).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_edit).setVisibility(View.GONE);
                helper.getView(R.id.tv_reset).setVisibility(View.GONE);
                helper.getView(R.id.tv_publish).setVisibility(View.GONE);
                helper.getView(R.id.tv_number).setVisibility(View.GONE);
                helper.getView(R.id.tv_reson).setVisibility(View.GONE);
            } else if ("3".equals(item.getState())) {
                helper.setText(R.id.tv_status, "已结束");
                helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_stop).setVisibility(View.GONE);
                helper.getView(R.id.tv_edit).setVisibility(View.GONE);
                helper.getView(R.id.tv_reset).setVisibility(View.GONE);
                helper.getView(R.id.tv_publish).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_number).setVisibility(View.GONE);
                helper.getView(R.id.tv_reson).setVisibility(View.GONE);
            } else if ("4".equals(item.getState())) {
                helper.setText(R.id.tv_status, "审核失败");
                helper.getView(R.id.tv_detail).setVisibility(View.GONE);
                helper.getView(R.id.tv_stop).setVisibility(View.GONE);
                helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_reset).setVisibility(View.GONE);
                helper.getView(R.id.tv_publish).setVisibility(View.GONE);
                helper.setText(R.id.tv_reson, "失败原因：" + item.getAuditReason());
                helper.getView(R.id.tv_number).setVisibility(View.GONE);
                helper.getView(R.id.tv_reson).setVisibility(View.VISIBLE);
            }

        }


        helper.setText(R.id.tv_name, "活动编号：" + item.getMealNo());


        helper.setText(R.id.tv_title, item.getMealName());
        // split(" ")[0] keeps the end time's text before the first space, so a value with a time
        // part shows only its date part; a value with no space is kept whole. The usable-date text
        // follows after a | separator.
        helper.setText(R.id.tv_time, "有效期至" + item.getActivityEndTime().split(" ")[0] + "|" + item.getCanUseDate());
        TextView tv_price = ((TextView) helper.getView(R.id.tv_price));
        tv_price.setText("￥" + item.getDiscountPrice());
        TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);

        TextView tv_price_origin = ((TextView) helper.getView(R.id.tv_price_origin));
        tv_price_origin.setText("￥" + item.getPrice());
        // setFlags replaces the paint's whole flag set with strike-through, so the original price
        // is drawn crossed out next to the discount price.
        tv_price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.addOnClickListener(R.id.tv_detail, R.id.tv_stop, R.id.tv_edit, R.id.tv_reset, R.id.tv_publish);
        // The picture field holds a JSON array of images. Only the first entry's url is loaded,
        // and an empty field or an empty array leaves the image view untouched.
        if (!TextUtils.isEmpty(item.getPicture())) {
            List<ImageBean> imageBeans = GsonUtils.parserJsonToArrayBeans(item.getPicture(), ImageBean.class);
            if (imageBeans.size() > 0 && imageBeans.get(0) != null) {
                GlideApp.with(mContext).load(imageBeans.get(0).url).into((ImageView) helper.getView(R.id.iv));
            }
        }


    }

}
