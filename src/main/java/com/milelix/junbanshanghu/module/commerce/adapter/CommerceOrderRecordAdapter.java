/*
 * Draws one entry of an order's timeline: a dot icon, a connector line, a title, a time and
 * optional note lines from the record's JSON content. The first row gets the highlighted dot. The
 * last row, found by comparing with the size the caller sets, drops the connector and the bottom
 * gap. The note lines are the string elements of the content's JSON array joined by line breaks.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;

import java.util.ArrayList;
import java.util.List;

public class CommerceOrderRecordAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean.RecordListBean, BaseViewHolder> {

    /**
     * Total row count supplied by the caller through setSize; while it stays 0, no row counts as
     * last, so every row keeps its connector.
     */
    private int size;

    public CommerceOrderRecordAdapter(int layoutResId, @Nullable List<EatInOrderBean.DataBean.RecordBean.RecordListBean> data) {
        super(layoutResId, data);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EatInOrderBean.DataBean.RecordBean.RecordListBean item) {

        ImageView ivTag = helper.getView(R.id.iv_tag);
        View viewTag = helper.getView(R.id.view_tag);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        TextView tvTime = helper.getView(R.id.tv_time);
        View viewEmpty = helper.getView(R.id.view_empty);

        // Only the row at layout position 0 gets the blue dot; all later rows get the grey one.
        if (helper.getLayoutPosition() == 0) {
            ivTag.setImageResource(R.mipmap.icon_food_select_blue);
        } else {
            ivTag.setImageResource(R.mipmap.icon_food_select_gray);
        }

        // With size 3, the row at position 2 hides the connector line and the spacer, ending the
        // timeline.
        if (helper.getLayoutPosition() + 1 == size) {
            viewTag.setVisibility(View.INVISIBLE);
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewTag.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(item.title);
        tvTime.setText(item.createDate);
        if (item.contentJson != null && !item.contentJson.isEmpty()) {
            //标签
            JSONArray jsonArray;
            // Content holding a "[" anywhere is parsed as a full array; content without one is
            // wrapped first, so "a","b" becomes ["a","b"].
            if (item.contentJson.contains("[")) {
                jsonArray = (JSONArray) JSONObject.parse(item.contentJson);
            } else {
                jsonArray = (JSONArray) JSONObject.parse("[" + item.contentJson + "]");
            }

            if (jsonArray != null && jsonArray.size() > 0) {
                //筛选数据
                List<String> tags = new ArrayList<>();
                // Only string elements are kept, so numbers or nested objects in the array are
                // dropped.
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (jsonArray.get(i) instanceof String) {
                        tags.add((String) jsonArray.get(i));
                    }
                }
                tvRemark.setVisibility(View.VISIBLE);
                // Each kept string takes its own line. If no element was a string, the remark
                // still shows, with empty text.
                tvRemark.setText(String.join("\n", tags));
            } else {
                tvRemark.setVisibility(View.GONE);
            }

        } else {
            tvRemark.setVisibility(View.GONE);
        }
    }
}
