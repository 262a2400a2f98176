/*
 * Binds each area of a parking-place selection tree to a list row that shows the area's name, a
 * three-way selection icon and how many of its places are selected. convert derives the row state
 * from the area's placeList through selectAll and isSelectPlace, then wires two taps to the one
 * ClickListener set by setClickListener. A row tap reports the area name, and an icon tap reports
 * the layout position plus the state string "all", "part" or "no". The adapter only reads
 * isSelect, so the listener must change the beans and refresh the list before the icon changes.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;

import java.util.List;

public class NoticePickAreaAdapter extends BaseQuickAdapter<EstateNoticePlaceBean.DataBean.AreaBean, BaseViewHolder> {
    public NoticePickAreaAdapter(int layoutResId, List<EstateNoticePlaceBean.DataBean.AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EstateNoticePlaceBean.DataBean.AreaBean item) {
        final RelativeLayout rlItem = helper.getView(R.id.rl_item);
        final ImageView ivSelect = helper.getView(R.id.iv_room_select);
        final TextView tvName = helper.getView(R.id.tv_name);
        final TextView tvSelectNum = helper.getView(R.id.tv_select_room_num);

        // A name already ending in 区 is shown as it is. A null or empty name falls to the
        // placeholder text, and any other name gets 区 appended, so "A" becomes "A区".
        if (item.name != null && item.name.endsWith("区")) {
            tvName.setText(item.name);
        } else {
            if (TextUtils.isEmpty(item.name)) {
                tvName.setText("未设置区域");
            } else {
                tvName.setText(item.name + "区");
            }
        }

        // The state is fixed when the row is bound and captured by the icon's click listener, so
        // the caller must rebind the row after changing the selection or the listener reports an
        // old state. Example: 3 places with 2 selected makes selectAll false and the count 2, so
        // the row shows the partial icon and the count 2, and records "part". An empty placeList
        // counts as all selected, with a count of 0.
        final String select;
        if (selectAll(item.placeList)) {
            ivSelect.setImageResource(R.mipmap.icon_new_select_all);
            tvSelectNum.setText("已选择" + isSelectPlace(item.placeList) + "户");
            select = "all";
        } else {
            if (isSelectPlace(item.placeList) > 0) {
                ivSelect.setImageResource(R.mipmap.icon_new_select_part);
                tvSelectNum.setText("已选择" + isSelectPlace(item.placeList) + "户");
                select = "part";
            } else {
                tvSelectNum.setText("");
                ivSelect.setImageResource(R.mipmap.icon_new_select_no);
                select = "no";
            }
        }
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the row and on the icon are ignored.
                if (clickListener != null) {
                    clickListener.clickArea(item.name);
                }
            }
        });
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read when tapped rather than when bound, so it stays right
                    // if rows have moved since binding.
                    clickListener.operation(helper.getLayoutPosition(), select);
                }
            }
        });
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void operation(int position, String select);

        void clickArea(String name);
    }

    /**
     * 统计已选择的数量
     */
    private int isSelectPlace(List<EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean> list) {
        // Counts the places whose isSelect is true. The list must be non-null.
        int count = 0;
        for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item : list) {
            if (item.isSelect) {
                count++;
            }
        }
        return count;
    }

    /**
     * 全选的情况
     */
    private boolean selectAll(List<EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean> data) {
        // Scans the whole list instead of stopping at the first unselected place, and returns true
        // for an empty list.
        boolean select = true;
        for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item : data) {
            if (!item.isSelect) {
                select = false;
            }
        }

        return select;
    }
}
