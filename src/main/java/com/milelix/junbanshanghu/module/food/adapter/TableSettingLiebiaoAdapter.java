/*
 * Renders table entries as cards in one of two modes chosen by RefreshChoose. Management mode
 * shows the ivERweima and ivOpen controls; selection mode shows an ivChoose image. In both modes,
 * label, text color and backgrounds follow two string fields. A state of "0" gives the "未启用" look.
 * Otherwise, a whetherUse of "0" gives "空闲" and any other value gives "就餐中". The second line shows
 * in-use people over capacity, for example 2 and 4 give "2/4".
 */
package com.milelix.junbanshanghu.module.food.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableManagementBean;

import java.util.List;

public class TableSettingLiebiaoAdapter extends BaseQuickAdapter<TableManagementBean.DataBean, BaseViewHolder> {

    /**
     * True is management mode and is the default. Only RefreshChoose changes it.
     */
    private boolean type = true;

    public TableSettingLiebiaoAdapter(int layoutResId, @Nullable List<TableManagementBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TableManagementBean.DataBean item) {
        helper.setText(R.id.tvNum, item.getName());
        helper.setText(R.id.tvNum1, item.getInUsePeopleNumber() + "/" + item.getPeopleNumber());
        // All three controls are registered on every bind, whatever the mode. Visibility alone
        // decides which ones the user can reach.
        helper.addOnClickListener(R.id.ivERweima);
        helper.addOnClickListener(R.id.ivChoose);
        helper.addOnClickListener(R.id.ivOpen);
        // On every path, each visibility, label, text color and background is set. Rows are
        // recycled, so a path that skipped one would keep the value from the previous item.
        if (type) {//true为管理状态
            //管理状态
            helper.setVisible(R.id.ivERweima, true);
            helper.setVisible(R.id.ivChoose, false);
            if (item.getState().equals("0")) {
                //未启用
                helper.setText(R.id.tvName, "未启用");
                helper.setBackgroundRes(R.id.llAllbg, R.drawable.bg_color_e1e3ee_8);
                helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.color_969cbe));
                helper.setVisible(R.id.ivOpen, true);
                helper.setImageResource(R.id.ivOpen, R.mipmap.zhuoguan5);
                helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_b3b7cf_top_8);
            } else {
                // Only tables whose state is not "0" reach this check, so whetherUse is ignored
                // for tables that are not enabled.
                if (item.getWhetherUse().equals("0")) {
                    //空闲
                    helper.setText(R.id.tvName, "空闲");

                    helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.color_969cbe));
                    helper.setVisible(R.id.ivOpen, true);
                    helper.setImageResource(R.id.ivOpen, R.mipmap.zhuoguan4);
                    helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_b3b7cf_top_8);
                } else {
                    //就餐中
                    helper.setText(R.id.tvName, "就餐中");
                    helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.color_5153D3));
                    helper.setVisible(R.id.ivOpen, false);
                    helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_5153d3_top_8);
                }
                // Both enabled states share the white card background, so it is applied after the
                // inner branch instead of in each one.
                helper.setBackgroundRes(R.id.llAllbg, R.drawable.bg_color_white_8);
            }
        } else {
            //选择状态
            helper.setVisible(R.id.ivOpen, false);
            helper.setVisible(R.id.ivERweima, false);
            // The choose flag is only read here; nothing in this adapter sets it.
            if (item.isChoose()) {
                helper.setImageResource(R.id.ivChoose, R.mipmap.free4);
            } else {
                helper.setImageResource(R.id.ivChoose, R.mipmap.free5);
            }
            if (item.getState().equals("0")) {
                //未启用
                helper.setText(R.id.tvName, "未启用");
                helper.setBackgroundRes(R.id.llAllbg, R.drawable.bg_color_e1e3ee_8);
                helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.color_969cbe));

                helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_b3b7cf_top_8);
                // In selection mode, ivChoose is visible only for state "0" tables. Enabled
                // tables, idle or in use, show no choose image.
                helper.setVisible(R.id.ivChoose, true);

            } else {
                if (item.getWhetherUse().equals("0")) {
                    //空闲
                    helper.setText(R.id.tvName, "空闲");

                    helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.color_969cbe));

                    helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_b3b7cf_top_8);
                    helper.setVisible(R.id.ivChoose, false);
                } else {
                    //就餐中
                    helper.setText(R.id.tvName, "就餐中");
                    helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.color_5153D3));

                    helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_5153d3_top_8);
                    helper.setVisible(R.id.ivChoose, false);
                }
                helper.setBackgroundRes(R.id.llAllbg, R.drawable.bg_color_white_8);
            }
        }
    }

    /**
     * Switches mode and redraws every row: true selects management and false selects selection.
     * Choose flags on the beans are left untouched.
     */
    public void RefreshChoose(boolean type) {
        this.type = type;
        notifyDataSetChanged();
    }
}
