/*
 * Renders per-question survey statistics. Each question's type code chooses between two layouts.
 * The fill-in layout hides the option list and shows a detail link that reports the row position
 * to ClickDetail. The option layout builds a nested StatisticsResultOptionAdapter over the
 * question's option stats and tells it whether to show score columns.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.StatisticsBean;

import java.util.List;

public class StatisticsResultAdapter extends BaseQuickAdapter<StatisticsBean.DataBean, BaseViewHolder> {

    private ClickDetail clickDetail;

    public StatisticsResultAdapter(int layoutResId, List<StatisticsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StatisticsBean.DataBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvLabel = helper.getView(R.id.tv_label);
        LinearLayout llScore = helper.getView(R.id.ll_score);
        LinearLayout llOption = helper.getView(R.id.ll_option);
        TextView tvSearchDetail = helper.getView(R.id.tv_search_detail);
        RecyclerView rvOption = helper.getView(R.id.rv_option);
        final TextView tvUserTotal = helper.getView(R.id.tv_user_total);
        TextView tvAverage = helper.getView(R.id.tv_average);

        // Disabling vertical scrolling on the nested list leaves scrolling to the outer list, so
        // all options are laid out inside the row.
        rvOption.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Types outside 1-6 are fill-in questions without options
        if (!"1".equals(item.type) && !"2".equals(item.type) && !"3".equals(item.type) && !"4".equals(item.type) && !"5".equals(item.type) && !"6".equals(item.type)) {
            tvTitle.setText("第" + item.number + "题：" + item.issueName + "(填空题)");
            llOption.setVisibility(View.GONE);
            tvSearchDetail.setVisibility(View.VISIBLE);
            llScore.setVisibility(View.GONE);
            tvAverage.setVisibility(View.GONE);
        } else {
            llOption.setVisibility(View.VISIBLE);
            tvSearchDetail.setVisibility(View.GONE);

            // A new nested adapter is created on each bind, so a recycled row never shows the
            // previous question's options.
            final StatisticsResultOptionAdapter statisticsResultOptionAdapter = new StatisticsResultOptionAdapter(R.layout.item_statistics_result_option, item.issueItemStaticOutputDTOS);

            rvOption.setAdapter(statisticsResultOptionAdapter);

            // In this branch, "1" and "2" are single choice, "3" is scored single choice and "6"
            // is scored multiple choice. The remaining option types, "4" and "5", fall through to
            // plain multiple choice.
            if ("1".equals(item.type) || "2".equals(item.type)) {
                tvTitle.setText("第" + item.number + "题：" + item.issueName + "(单选)");
                llScore.setVisibility(View.GONE);
                statisticsResultOptionAdapter.setIsScore(false);
                tvAverage.setVisibility(View.GONE);
            } else if ("3".equals(item.type)) {
                llScore.setVisibility(View.VISIBLE);
                statisticsResultOptionAdapter.setIsScore(true);
                tvAverage.setVisibility(View.VISIBLE);
                tvAverage.setText("本题平均分：" + item.average + "分");
                tvTitle.setText("第" + item.number + "题：" + item.issueName + "(评分单选)");
            } else if ("6".equals(item.type)) {
                llScore.setVisibility(View.VISIBLE);
                tvTitle.setText("第" + item.number + "题：" + item.issueName + "(评分多选)");
                statisticsResultOptionAdapter.setIsScore(true);
                tvAverage.setVisibility(View.VISIBLE);
                tvAverage.setText("本题平均分：" + item.average + "分");
            } else {
                llScore.setVisibility(View.GONE);
                tvTitle.setText("第" + item.number + "题：" + item.issueName + "(多选)");
                statisticsResultOptionAdapter.setIsScore(false);
                tvAverage.setVisibility(View.GONE);
            }
            // setIsScore is called after setAdapter, so this refresh rebinds option rows that may
            // already have been bound with the default isScore of false.
            statisticsResultOptionAdapter.notifyDataSetChanged();

            // The label is shown only for types "2" and "5", which are one single-choice type and
            // one multiple-choice type.
            if ("2".equals(item.type) || "5".equals(item.type)) {
                tvLabel.setVisibility(View.VISIBLE);
            } else {
                tvLabel.setVisibility(View.GONE);
            }
        }

        // Participant count is set outside both branches, so it shows for fill-in and option
        // questions alike.
        tvUserTotal.setText(item.participants + "人");

        // The listener is attached for every type, but the link is visible only for fill-in
        // questions, so only those rows can trigger it; fast repeat taps are dropped.
        tvSearchDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (clickDetail != null) {
                    clickDetail.goDetail(helper.getLayoutPosition());
                }
            }
        });
    }

    public void setClickDetail(ClickDetail clickDetail) {
        this.clickDetail = clickDetail;
    }

    public interface ClickDetail {
        void goDetail(int position);
    }
}
