/*
 * Shows bank accounts as cards, masking the account number and holder name and styling each card
 * by review status. Statuses "1" to "4" set the status label and background. The default badge
 * appears only for an approved ("2") account marked default, and delete and manage taps go to the
 * host's child-click listener.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.MyAccountBean;

import java.util.List;

/**
 * 列表数据的适配器
 */

public class MyAccountAdapter extends BaseQuickAdapter<MyAccountBean.DataBean, BaseViewHolder> {

    public MyAccountAdapter(int layoutResId, List<MyAccountBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAccountBean.DataBean item) {
        TextView tvDaishen = helper.getView(R.id.tvDaishen);
        helper.setText(R.id.tvYinhang, item.getBank());
        // Only numbers longer than four characters are masked, keeping the last four after fixed
        // dots; a 16-digit number shows the dots plus its final four.
        if (item.getNumber().length() > 4) {
            helper.setText(R.id.tvZhanghao, "···· ···· ····" + item.getNumber().substring(item.getNumber().length() - 4));
        }
        if (item.getType() == 1) {
            helper.setText(R.id.tvDuigong, "(对公账号)");
        } else {
            helper.setText(R.id.tvDuigong, "(个人账号)");
        }
        if (item.getWhetherDefault() == 1 && item.getStatus().equals("2")) {
            helper.setVisible(R.id.tvMoren, true);
        } else {
            helper.setVisible(R.id.tvMoren, false);
        }
        // Status "2" hides the label, and a status outside "1" to "4" changes neither text nor
        // background.
        if (item.getStatus().equals("1")) {
            tvDaishen.setText("待审核");
            helper.setBackgroundRes(R.id.rlBg, R.mipmap.jie222);
            tvDaishen.setVisibility(View.VISIBLE);
        } else if (item.getStatus().equals("2")) {
            tvDaishen.setText("已通过");
            helper.setBackgroundRes(R.id.rlBg, R.mipmap.jie221);
            tvDaishen.setVisibility(View.GONE);
        } else if (item.getStatus().equals("3")) {
            tvDaishen.setText("已驳回");
            helper.setBackgroundRes(R.id.rlBg, R.mipmap.jie223);
            tvDaishen.setVisibility(View.VISIBLE);
        } else if (item.getStatus().equals("4")) {
            tvDaishen.setText("已撤销");
            helper.setBackgroundRes(R.id.rlBg, R.mipmap.jie221);
            tvDaishen.setVisibility(View.VISIBLE);
        }
        // Names of four or more characters keep the first and last, e.g. ABCD becomes A**D; names
        // of one to three keep only the first, e.g. AB becomes A**; an empty name leaves the view
        // unset.
        if (item.getName().length() > 3) {
            helper.setText(R.id.tvName, item.getName().substring(0, 1) + "**" + item.getName().substring(item.getName().length() - 1));
        } else if (item.getName().length() > 0) {
            helper.setText(R.id.tvName, item.getName().substring(0, 1) + "**");
        }
        helper.addOnClickListener(R.id.tvDetele);
        helper.addOnClickListener(R.id.tvGuanli);

    }
}
