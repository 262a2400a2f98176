/*
 * Lists one level of a category tree and hands row taps to a listener. Each row shows its name,
 * plus an arrow only when the item has children. The listener decides what a tap does, for example
 * opening the next level.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.LevelBean;

import java.util.List;

public class SelectLevelAdapter extends BaseQuickAdapter<LevelBean.ChildrenBean, BaseViewHolder> {
    public SelectLevelAdapter(int layoutResId, List<LevelBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelBean.ChildrenBean item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);

        tv_name.setText(item.name);
        // A null list and an empty list both count as a leaf, so either one hides the arrow.
        if (item.children == null || item.children.size() <= 0) {
            iv_arrow.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
        }

        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so it may be set before or after the
                // list binds; with none set, taps are ignored. The position is the row's layout
                // position at the moment of the tap.
                if (clickLevel != null) {
                    clickLevel.clickDetail(item, helper.getLayoutPosition());
                }
            }
        });
    }


    private ClickLevel clickLevel;

    public void setClickLevel(ClickLevel clickLevel) {
        this.clickLevel = clickLevel;
    }

    public interface ClickLevel {
        void clickDetail(LevelBean.ChildrenBean item, int position);
    }
}
