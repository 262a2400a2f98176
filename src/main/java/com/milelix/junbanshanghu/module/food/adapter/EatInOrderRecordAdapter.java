/*
 * Draws an eat-in order's activity log as a vertical timeline. Each row shows a title, a time and
 * optional remark lines; the first row's marker is highlighted and the last row's connector is
 * hidden. The caller must pass the total row count to setSize, because the last-row check compares
 * layout positions against that value rather than against the adapter's own data.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;

import java.util.ArrayList;
import java.util.List;

public class EatInOrderRecordAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean.RecordListBean, BaseViewHolder> {

    /**
     * Row count used to detect the last row; at its initial 0 no row matches, so every row keeps
     * its connector.
     */
    private int size;

    public EatInOrderRecordAdapter(int layoutResId, List<EatInOrderBean.DataBean.RecordBean.RecordListBean> data) {
        super(layoutResId, data);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, EatInOrderBean.DataBean.RecordBean.RecordListBean item) {

        ImageView iv_tag = helper.getView(R.id.iv_tag);
        View view_tag = helper.getView(R.id.view_tag);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_remark = helper.getView(R.id.tv_remark);
        TextView tv_time = helper.getView(R.id.tv_time);
        View view_empty = helper.getView(R.id.view_empty);

        // The first row gets the blue marker and every later row the gray one.
        if (helper.getLayoutPosition() == 0) {
            iv_tag.setImageResource(R.mipmap.icon_food_select_blue);
        } else {
            iv_tag.setImageResource(R.mipmap.icon_food_select_gray);
        }

        // With size 3, the row at position 2 is last: its connector line becomes invisible but
        // keeps its space, while the spacer below it is removed.
        if ((helper.getLayoutPosition() + 1) == size) {
            view_tag.setVisibility(View.INVISIBLE);
            view_empty.setVisibility(View.GONE);
        } else {
            view_tag.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.VISIBLE);
        }

        tv_title.setText(item.title);
        tv_time.setText(item.createDate);
        if (item.contentJson != null && !item.contentJson.isEmpty()) {
            JSONArray array = null;
            // contentJson may be a JSON array or a bare value; anything that does not parse as an
            // array is wrapped in brackets, e.g. "\"a\"" becomes ["a"]; unparseable text is hidden.
            try {
                // Text without a bracket is not parsed as it stands, so it goes straight to the
                // wrapped form.
                Object parsed = item.contentJson.contains("[") ? JSONObject.parse(item.contentJson) : null;
                if (!(parsed instanceof JSONArray)) {
                    parsed = JSONObject.parse("["+item.contentJson+"]");
                }
                if (parsed instanceof JSONArray) {
                    array = (JSONArray) parsed;
                }
            } catch (JSONException e) {
                array = null;
            }
            // Only string elements are kept and joined one per line, so ["a",1,"b"] shows "a" and
            // "b" on two lines; an array that holds no strings still shows the remark view, but
            // empty.
            if (array != null && array.size() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    if (array.get(i) instanceof String){
                        list.add((String) array.get(i));
                    }
                }
                tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText(String.join("\n", list));
            } else {
                tv_remark.setVisibility(View.GONE);
            }
        } else {
            // Null or empty content hides the remark.
            tv_remark.setVisibility(View.GONE);
        }


    }

}
