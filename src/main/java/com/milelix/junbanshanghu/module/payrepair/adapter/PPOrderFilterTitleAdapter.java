/*
 * Lists filter groups, each with a title and a three-column grid of options drawn by a nested
 * PPOrderFilterContentAdapter. The choice made in each group is kept in selectDatas, keyed by the
 * group's adapter position. That map outlives the nested adapters, which are rebuilt on every
 * bind. A tap updates the map and the grid highlight together, and a rebind reads the map back to
 * restore the highlight.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderFilterTitleBean;

import java.util.HashMap;
import java.util.Map;

public class PPOrderFilterTitleAdapter extends BaseAdapter<PPOrderFilterTitleBean, PPOrderFilterTitleAdapter.PPOrderFilterTitleHolder> {

    /**
     * Maps a group position to 1 when its first option was chosen, or 0 for the second. For
     * example, tapping option 0 in group 2 stores 2→1, and a rebind gives 1 - 1 = 0. The capacity
     * of 2 is only an initial size; the map grows as needed.
     */
    public Map<Integer, Integer> selectDatas = new HashMap<>(2);

    public PPOrderFilterTitleAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_pporderfilter_title;
    }

    @Override
    public PPOrderFilterTitleHolder createVH(View view) {
        return new PPOrderFilterTitleHolder(view);
    }

    public class PPOrderFilterTitleHolder extends BaseViewHolder<PPOrderFilterTitleBean> {
        TextView titleText;
        RecyclerView contentRecycler;
        public PPOrderFilterContentAdapter contentAdapter;

        public PPOrderFilterTitleHolder(View itemView) {
            super(itemView);
            titleText = getView(R.id.filterTitle);
            contentRecycler = getView(R.id.filterRecycler);
        }

        @Override
        public void setData(int position, PPOrderFilterTitleBean ppOrderFilterTitleBean) {
            super.setData(position, ppOrderFilterTitleBean);

            titleText.setText(ppOrderFilterTitleBean.title);

            contentRecycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            // A new grid adapter replaces the old one on every bind. Its click lambda captures
            // this group's position and reaches contentAdapter through the holder field, which by
            // then points at this same adapter.
            contentAdapter = new PPOrderFilterContentAdapter(context, (view, selectPosition) -> {
                // 点击第一项记为1，点击第二项记为0
                if(selectPosition == 0) {
                    selectDatas.put(position, 1);
                } else if(selectPosition == 1) {
                    selectDatas.put(position, 0);
                }
                // The highlight moves for any tapped option, but only the first two options are
                // stored. After a rebind, a third or later option falls back to the stored choice,
                // or to no highlight.
                contentAdapter.selectPosition = selectPosition;
                contentAdapter.notifyDataSetChanged();
            });
            // A group with no entry or a stored -1 gets -1. A stored 1 or 0 is mapped back to the
            // first or second option.
            Integer selectData = selectDatas.get(position);
            contentAdapter.selectPosition = selectData == null || selectData == -1 ? -1 : 1 - selectData;
            contentRecycler.setAdapter(contentAdapter);
            // selectPosition is restored before the data is set, so the grid's first bind already
            // uses the saved choice.
            contentAdapter.setDatas(ppOrderFilterTitleBean.content);
        }
    }
}
