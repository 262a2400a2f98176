/*
 * Binds each building of a building, unit and room selection tree to a row that shows its label, a
 * three-way selection icon and the number of selected rooms. convert aggregates over every room in
 * every unit of item.children using selectAll and isSelectRoom. Row taps go to
 * ClickPosition.clickPosition, and icon taps go to ClickPosition.operation with the position and
 * the state "all", "part" or "no". The selection flags live in the EstateNoticeRoomBean objects
 * and are only read here, so the listener must change them and refresh the list.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;

import java.util.List;

public class NoticePickBuildAdapter extends BaseQuickAdapter<EstateNoticeRoomBean.DataBean, BaseViewHolder> {
    public NoticePickBuildAdapter(int layoutResId, List<EstateNoticeRoomBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EstateNoticeRoomBean.DataBean item) {
        final RelativeLayout rlItem = helper.getView(R.id.rl_item);
        final ImageView ivSelect = helper.getView(R.id.iv_room_select);
        final TextView tvName = helper.getView(R.id.tv_name);
        final TextView tvSelectNum = helper.getView(R.id.tv_select_room_num);

        // The usage type name is prefixed in both branches, and 栋 is appended only when the name
        // lacks it. name must be non-null here, since endsWith is called on it without a check.
        if (item.name.endsWith("栋")) {
            tvName.setText(item.usageTypeName + item.name);
        } else {
            tvName.setText(item.usageTypeName + item.name + "栋");
        }

        //全选状态记录为all, 否则不是全选
        final String select;
        // Example: two units holding 2 and 3 rooms, with 3 rooms selected, makes selectAll false
        // and the count 3, so the partial icon and the count 3 are shown and "part" is recorded. A
        // building with no units, or with only empty units, is treated as all selected with a
        // count of 0.
        if (selectAll(item.children)) {
            ivSelect.setImageResource(R.mipmap.icon_new_select_all);
            tvSelectNum.setText("已选择" + isSelectRoom(item.children) + "户");
            select = "all";
        } else {
            if (isSelectRoom(item.children) > 0) {
                ivSelect.setImageResource(R.mipmap.icon_new_select_part);
                tvSelectNum.setText("已选择" + isSelectRoom(item.children) + "户");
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
                    // Passes the layout position current at tap time, so the caller can find this
                    // building in its own data list.
                    clickPosition.clickPosition(helper.getLayoutPosition());
                }
            }
        });
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickPosition != null) {
                    // select was captured when the row was bound, so the caller must refresh the
                    // row after each selection change to keep it current.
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
        void operation(int position, String select);

        void clickPosition(int position);
    }

    /**
     * 统计已选择的数量
     */
    private int isSelectRoom(List<EstateNoticeRoomBean.DataBean.ChildBean> list) {
        // Flattens two levels and counts each selected room of each unit once.
        int count = 0;
        for (EstateNoticeRoomBean.DataBean.ChildBean item : list) {
            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean item1 : item.children) {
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
    private boolean selectAll(List<EstateNoticeRoomBean.DataBean.ChildBean> data) {
        // Any unselected room in any unit makes the result false. Both loops run to the end either
        // way.
        boolean select = true;
        for (EstateNoticeRoomBean.DataBean.ChildBean item : data) {
            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean item1 : item.children) {
                if (!item1.isSelect) {
                    select = false;
                }
            }
        }
        return select;
    }
}
