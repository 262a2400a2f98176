/*
 * Binds one group-buy activity record into a list row with its status label, action buttons, stock
 * count, prices and first picture. The pause flag is checked before the state code, so a paused
 * activity always gets the paused layout whatever its state. Each branch sets the same group of
 * action views, so a recycled row takes its buttons from the current record's status alone. Button
 * taps go to the adapter's child-click listener, which tells them apart by view id.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * Rows are built from the layout id passed in, which must contain every view id used in convert.
 */
public class CommerceGroupActivitydapter extends BaseQuickAdapter<FoodGroupListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public  CommerceGroupActivitydapter(int layoutResId, @Nullable List<FoodGroupListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    /**
     * Called for each bound row; status views are set first, then the text, prices and picture
     * that every status shares.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, FoodGroupListBean.DataDTO.RecordsDTO item) {

        // A suspend flag of "1" wins over any state code, so a paused activity never reaches the
        // state checks below.
        if ("1".equals(item.getSuspendFlag())) {
            helper.setText(R.id.tv_status, "已暂停");
            helper.getView(R.id.tv_detail).setVisibility(View.GONE);
            helper.getView(R.id.tv_stop).setVisibility(View.GONE);
            helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_reset).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_publish).setVisibility(View.GONE);
            helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_reson).setVisibility(View.GONE);
            // Both stock fields must be integer strings, or parseInt throws. The subtraction runs
            // before the string joins, so stock "10" and stockNum "3" show "7/10".
            helper.setText(R.id.tv_number, Integer.parseInt(item.getStock()) - Integer.parseInt(item.getStockNum()) + "/" + item.getStock() );

        } else {
            // Only state codes "0" through "4" set the status text and the button visibility here.
            if ("0".equals(item.getState())) {
                helper.setText(R.id.tv_status, "进行中");
                helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_stop).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_edit).setVisibility(View.GONE);
                helper.getView(R.id.tv_reset).setVisibility(View.GONE);
                helper.getView(R.id.tv_publish).setVisibility(View.GONE);
                helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_reson).setVisibility(View.GONE);
                // Here stockNum is shown as it stands over stock, so stock "10" and stockNum "3"
                // show "3/10", unlike the paused branch above.
                helper.setText(R.id.tv_number, Integer.parseInt(item.getStockNum()) + "/" + item.getStock() );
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
                // Only the review-failed state fills and shows the reason line; every other branch
                // hides it.
                helper.setText(R.id.tv_reson, "失败原因：" + item.getAuditReason());
                helper.getView(R.id.tv_number).setVisibility(View.GONE);
                helper.getView(R.id.tv_reson).setVisibility(View.VISIBLE);
            }
        }

        helper.setText(R.id.tv_name, "活动编号：" + item.getMealNo());
        helper.setText(R.id.tv_title, item.getMealName());
        // split(" ")[0] keeps the text before the first space, so a date followed by a time keeps
        // only the date, and a value with no space is kept whole.
        helper.setText(R.id.tv_time, "有效期至" + item.getActivityEndTime().split(" ")[0] + "|" +item.getCanUseDate());
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setText("￥" + item.getDiscountPrice());
        // Runs after setText, so it works on the final price text, which starts with the currency
        // sign.
        TextViewUtils.customTextSize(tvPrice, 0.7f, 0, 1);
        TextView tvPriceOrigin = helper.getView(R.id.tv_price_origin);
        tvPriceOrigin.setText("￥" +item.getPrice());
        // setFlags replaces the paint's whole flag set with the strike-through flag alone.
        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Registers all five action buttons for child clicks on every bind, whether or not the
        // current status shows them.
        helper.addOnClickListener(R.id.tv_detail, R.id.tv_stop, R.id.tv_edit, R.id.tv_reset, R.id.tv_publish);

        if (!TextUtils.isEmpty(item.getPicture())) {
            // The picture field holds a JSON array of image objects, and only the url of the first
            // one is loaded into the large image.
            List<ImageBean> imageBeans = GsonUtils.parserJsonToArrayBeans(item.getPicture(), ImageBean.class);
            if (imageBeans.size() > 0 && imageBeans.get(0) != null) {
                //大图
                GlideApp.with(mContext)
                        .load(imageBeans.get(0).url)
                        .into((ImageView) helper.getView(R.id.iv));
            }
        }
    }
}
