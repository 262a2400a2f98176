/*
 * Binds one option row of a question's statistics: the option name, the vote count, and a
 * SeekProgressBar and percentage both derived from rate. A score column is added only when the
 * owning adapter has set isScore.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.StatisticsBean;
import com.milelix.junbanshanghu.module.question.weight.SeekProgressBar;

import java.util.List;

public class StatisticsResultOptionAdapter extends BaseQuickAdapter<StatisticsBean.DataBean.IssueItemStaticBean, BaseViewHolder> {

    /**
     * This flag applies to every row of this adapter. StatisticsResultAdapter sets it after
     * attaching the adapter and then calls notifyDataSetChanged so that rows pick it up.
     */
    private boolean isScore = false;

    public StatisticsResultOptionAdapter(int layoutResId, List<StatisticsBean.DataBean.IssueItemStaticBean> data) {
        super(layoutResId, data);
    }

    public void setIsScore(boolean isScore) {
        this.isScore = isScore;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsBean.DataBean.IssueItemStaticBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        SeekProgressBar seekBar = helper.getView(R.id.seek_bar);
        TextView tvPercent = helper.getView(R.id.tv_percent);
        LinearLayout llScore = helper.getView(R.id.ll_score);
        TextView tvScore = helper.getView(R.id.tv_score);

        if (isScore) {
            llScore.setVisibility(View.VISIBLE);
            tvScore.setText(item.scoreNumber + "");
        } else {
            llScore.setVisibility(View.GONE);
        }

        tvName.setText(item.itemName);
        tvNum.setText(item.voteNumber + "");

        // rate is a fraction string scaled to percent and truncated, so "0.456" becomes 45 for
        // both the bar and the text. A null or non-numeric rate makes parseDouble throw.
        seekBar.setProgress((int) (Double.parseDouble(item.rate) * 100));
        tvPercent.setText((int) (Double.parseDouble(item.rate) * 100) + "%");
    }
}
