/*
 * Binds one progress entry per row: status text, creation time and title, plus a nested list of
 * the entry's contentList shown through RepairsProgressDetailAdapter. The value set with setType
 * decides the layout: "detail" hides the left column and top block, and any other value shows
 * them. setType changes only the field, so rows already bound keep their layout until they are
 * bound again.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.PublicRepairDetailBean;

import java.util.List;

public class RepairsProgressAdapter extends BaseQuickAdapter<PublicRepairDetailBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Empty by default, so rows show the left column and top block until setType("detail") is
     * called.
     */
    private String type = "";

    public RepairsProgressAdapter(int layoutResId, List<PublicRepairDetailBean.DataBean.RecordBean> data) {
        super(layoutResId, data);

    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicRepairDetailBean.DataBean.RecordBean item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView rv_content = helper.getView(R.id.rv_content);
        tv_status.setText(item.sheetStatusText);
        tv_time.setText(item.createDate);
        tv_content.setText(item.title);

        RelativeLayout rl_left = helper.getView(R.id.rl_left);
        LinearLayout ll_top = helper.getView(R.id.ll_top);
        if (type.equals("detail")) {
            rl_left.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
        }else{
            rl_left.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.VISIBLE);
        }

        RepairsProgressDetailAdapter adapter = new RepairsProgressDetailAdapter(R.layout.repairsprogress_detail_item, item.contentList);
        // The inner manager refuses vertical scrolling, so the nested list never scrolls
        // vertically on its own inside the outer list; a fresh adapter is built on each bind
        // because the holder is reused.
        rv_content.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_content.setAdapter(adapter);

    }

}
