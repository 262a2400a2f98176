/*
 * Binds each progress record of a repair sheet as a timeline step with status, time and title, and
 * nests a RepairsProgressDetailAdapter that lists the step's text and image entries. The type
 * string set through setType controls the layout: "detail" hides the side column, the top row and
 * the bottom view, and any other value shows them. The same value is handed down to each nested
 * adapter.
 */
package com.milelix.junbanshanghu.module.repair.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairDetailBean;

import java.util.List;

public class RepairsProgressAdapter extends BaseQuickAdapter<CommonRepairDetailBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * Starts empty rather than null so the equals check in convert works before setType is called;
     * setType must precede binding for rows to use it.
     */
    private String type="";
    public RepairsProgressAdapter(int layoutResId, @Nullable List<CommonRepairDetailBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRepairDetailBean.DataBean.RecordBean item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_title = helper.getView(R.id.tv_content);
        RecyclerView rv_content = helper.getView(R.id.rv_content);
        View view_bottom = helper.getView(R.id.view_bottom);
        View view_top = helper.getView(R.id.view_top);
        // The first row hides its top view with INVISIBLE rather than GONE, which keeps its space
        // so the row layout does not shift.
        if (helper.getLayoutPosition()==0) view_top.setVisibility(View.INVISIBLE);
        else view_top.setVisibility(View.VISIBLE);
        tv_status.setText(item.sheetStatusText);
        tv_time.setText(item.createDate);
        tv_title.setText(item.title);

        RelativeLayout rl_left = helper.getView(R.id.rl_left);
        LinearLayout ll_top = helper.getView(R.id.ll_top);
        if (type.equals("detail")){
            rl_left.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
        }else {
            rl_left.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
        }
        RepairsProgressDetailAdapter repairsProgressDetailAdapter = new RepairsProgressDetailAdapter(R.layout.repairsprogress_detail_item, item.contentList);
        repairsProgressDetailAdapter.setType(type);
        // Vertical scrolling is turned off on the nested list so it does not scroll on its own
        // inside the outer list.
        rv_content.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_content.setAdapter(repairsProgressDetailAdapter);
    }
}
