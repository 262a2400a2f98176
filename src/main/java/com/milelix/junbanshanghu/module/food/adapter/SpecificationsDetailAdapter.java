/*
 * Shows a goods item's specification groups read-only: each row prints the group name and nests a
 * SpecificationsKindsDetailAdapter for its options. The width set here is handed to every nested
 * adapter, so all groups size their value column the same way.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.GoodsDetailBean;

import java.util.List;

public class SpecificationsDetailAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean.SkuSpecBean, BaseViewHolder> {
    public SpecificationsDetailAdapter(int layoutResId, List<GoodsDetailBean.DataBean.SkuSpecBean> data) {
        super(layoutResId, data);
    }

    /**
     * Passed on as dp to DisplayUtil.dip2px further down. It is read during bind, so set it before
     * the list binds or rebind afterwards.
     */
    float width = 0;

    public void setTextViewMaxWidth(float max) {
        width = max;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataBean.SkuSpecBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv_kinds = helper.getView(R.id.rv_kinds);

        tv_name.setText(item.name);
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // its row.
        rv_kinds.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        SpecificationsKindsDetailAdapter specificationsKindsDetailAdapter = new SpecificationsKindsDetailAdapter(
                R.layout.item_specifications_kinds_detail, item.children);
        specificationsKindsDetailAdapter.setTextViewMaxWidth(width);
        rv_kinds.setAdapter(specificationsKindsDetailAdapter);
    }
}
