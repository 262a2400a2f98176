/*
 * Displays the options of one filter group as a grid of selectable items, highlighting at most the
 * single row whose position equals selectPosition. PPOrderFilterTitleAdapter creates one of these
 * per group. It sets selectPosition both when an option is tapped and when restoring a saved
 * choice.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderFilterContentBean;

public class PPOrderFilterContentAdapter extends BaseAdapter<PPOrderFilterContentBean, PPOrderFilterContentAdapter.PPOrderFilterContentHolder> {
    /**
     * -1 never matches an adapter position, so a new adapter starts with nothing highlighted.
     */
    public int selectPosition = -1;
    public PPOrderFilterContentAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_pporderfilter_content;
    }

    @Override
    public PPOrderFilterContentHolder createVH(View view) {
        return new PPOrderFilterContentHolder(view);
    }

    public class PPOrderFilterContentHolder extends BaseViewHolder<PPOrderFilterContentBean> {
        TextView contentText;
        ImageView selectTag;

        public PPOrderFilterContentHolder(View itemView) {
            super(itemView);
            contentText = getView(R.id.filterContent);
            selectTag = getView(R.id.filterSelectTag);
        }

        @Override
        public void setData(int position, PPOrderFilterContentBean ppOrderFilterContentBean) {
            super.setData(position, ppOrderFilterContentBean);
            contentText.setText(ppOrderFilterContentBean.title);
            // The selected option gets the highlight background, blue text and the visible tag
            // icon. Every other row is reset to the plain background, dark text and a hidden tag,
            // which recycled rows need.
            if(selectPosition == position) {
                contentText.setBackgroundResource(R.drawable.bg_button_filtercontent_select);
                contentText.setTextColor(Color.parseColor("#0024E1"));
                selectTag.setVisibility(View.VISIBLE);
            } else {
                contentText.setBackgroundResource(R.drawable.bg_button_filtercontent);
                contentText.setTextColor(Color.parseColor("#333333"));
                selectTag.setVisibility(View.GONE);
            }
        }
    }
}
