/*
 * Binds each parking lot to a row that shows its label, a three-way selection icon and the number
 * of selected places across all its areas. convert aggregates over every place in every area of
 * areaList through selectAll and isSelectRoom. Row taps go to ClickPosition.clickPosition, and
 * icon taps go to ClickPosition.operation with the position and the state "all", "part" or "no".
 * Its areas are the same AreaBean objects that NoticePickAreaAdapter renders, and the flags are
 * only read here, so any change needs a refresh of the list.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;

import java.util.List;

public class NoticePickPlaceAdapter extends BaseQuickAdapter<EstateNoticePlaceBean.DataBean, BaseViewHolder> {

    public NoticePickPlaceAdapter(int layoutResId, List<EstateNoticePlaceBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EstateNoticePlaceBean.DataBean item) {
        final RelativeLayout rlItem = helper.getView(R.id.rl_item);
        final ImageView ivSelect = helper.getView(R.id.iv_room_select);
        final TextView tvName = helper.getView(R.id.tv_name);
        final TextView tvSelectNum = helper.getView(R.id.tv_select_room_num);

        // parkingName must be non-null. 停车场 is appended only when it is missing, so "B" shows as
        // "B停车场".
        if (item.parkingName.endsWith("停车场")) {
            tvName.setText(item.parkingName);
        } else {
            tvName.setText(item.parkingName + "停车场");
        }

        //全选状态记录为all, 否则不是全选
        final String select;
        // Example: areas holding 1 and 2 places, with all 3 selected, makes selectAll true and the
        // count 3, so the full icon and the count 3 are shown and "all" is recorded. A lot with no
        // areas, or with only empty areas, also shows "all" with a count of 0.
        if (selectAll(item.areaList)) {
            ivSelect.setImageResource(R.mipmap.icon_new_select_all);
            tvSelectNum.setText("已选择" + isSelectRoom(item.areaList) + "户");
            select = "all";
        } else {
            if (isSelectRoom(item.areaList) > 0) {
                ivSelect.setImageResource(R.mipmap.icon_new_select_part);
                tvSelectNum.setText("已选择" + isSelectRoom(item.areaList) + "户");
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
                if (clickPosition != null) {
                    // Reports the layout position at tap time, so the caller can locate the lot in
                    // its own list.
                    clickPosition.clickPosition(helper.getLayoutPosition());
                }
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickPosition != null) {
                    // select is the state captured at bind time, so the caller must rebind the row
                    // after changing flags to keep it current.
                    clickPosition.operation(helper.getLayoutPosition(), select);
                }
            }
        });
    }

    private ClickPosition clickPosition;

    public void setClickPosition(ClickPosition clickPosition) {
        this.clickPosition = clickPosition;
    }

    public interface ClickPosition {
        void operation(int position,String select);

        void clickPosition(int position);
    }

    /**
     * 统计已选择的数量
     */
    private int isSelectRoom(List<EstateNoticePlaceBean.DataBean.AreaBean> list) {
        // Sums the selected places over all areas, two levels deep.
        int count = 0;
        for (EstateNoticePlaceBean.DataBean.AreaBean item : list) {
            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item1 : item.placeList) {
                if (item1.isSelect) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 全选的情况
     */
    private boolean selectAll(List<EstateNoticePlaceBean.DataBean.AreaBean> data) {
        // No early exit: every place is visited, and a single unselected place makes the lot not
        // fully selected.
        boolean select = true;
        for (EstateNoticePlaceBean.DataBean.AreaBean item : data) {
            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean item1 : item.placeList) {
                if (!item1.isSelect) {
                    select = false;
                }
            }
        }
        return select;
    }
}
