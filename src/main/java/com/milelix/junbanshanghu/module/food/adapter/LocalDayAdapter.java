/*
 * Shows a horizontal list of days and highlights the one whose date equals selectDate. A dot marks
 * days with haveReserve set. Tapping a day passes its full date string to ClickType. The adapter
 * never changes selectDate itself, so the highlight moves only when the owner calls setDate and
 * refreshes the list.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.LocalDayBean;

import java.util.List;

/**
 * 日期列表
 */
public class LocalDayAdapter extends BaseQuickAdapter<LocalDayBean, BaseViewHolder> {
    /**
     * 定义点击事件
     */
    public interface ClickType {
        /**
         * 获取日期
         *
         * @param date 日期
         */
        void getDate(String date);
    }

    /**
     * Starts empty, so no day is highlighted until setDate is called, unless a bean's date is also
     * empty.
     */
    private String selectDate = "";

    /**
     * Only stores the value; already-bound rows keep their old colours until the adapter is
     * notified.
     */
    public void setDate(String date) {
        this.selectDate = date;
    }

    private ClickType clickType;

    /**
     * 对外界暴露的set--接口回调
     *
     * @param clickType 回调
     */
    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }

    public LocalDayAdapter(int layoutResId, List<LocalDayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalDayBean bean) {
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        TextView tv_week = helper.getView(R.id.tv_week);
        TextView tv_date = helper.getView(R.id.tv_date);
        ImageView iv_dot = helper.getView(R.id.iv_dot);

        tv_week.setText(bean.week);
        // Shows only the last two characters of date, so date must be at least two characters
        // long, or substring throws.
        tv_date.setText(bean.date.substring(bean.date.length() - 2));

        if (selectDate.equals(bean.date)) {
            ll_bg.setBackgroundResource(R.drawable.bg_color_f86031_4);
            tv_week.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_date.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            ll_bg.setBackgroundResource(R.drawable.bg_color_ffffff_4);
            tv_week.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tv_date.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        if (bean.haveReserve){
            iv_dot.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the dot's space, so rows with and without a
            // reservation stay the same width.
            iv_dot.setVisibility(View.INVISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickType != null) {
                    /**
                     * DoubleUtils.isFastDoubleClick
                     * 防止重复点击
                     */
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    } else {
                        clickType.getDate(bean.date);
                    }
                }
            }
        });
    }
}
