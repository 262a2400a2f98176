/*
 * Binds each unit of a building to a row that shows its label, a three-way selection icon and its
 * count of selected rooms. convert derives the state from item.children through selectAll and
 * isSelectRoom. A row tap reports the unit name to clickUnit, and an icon tap reports the layout
 * position and the state "all", "part" or "no" to operation. Both go through the one ClickListener
 * from setClickListener and are dropped when none is set. Flags are only read here, so the
 * listener must update the beans and refresh.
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

public class NoticePickUnitAdapter extends BaseQuickAdapter<EstateNoticeRoomBean.DataBean.ChildBean, BaseViewHolder> {
    public NoticePickUnitAdapter(int layoutResId, List<EstateNoticeRoomBean.DataBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EstateNoticeRoomBean.DataBean.ChildBean item) {
        final RelativeLayout rlItem = helper.getView(R.id.rl_item);
        final ImageView ivSelect = helper.getView(R.id.iv_room_select);
        final TextView tvName = helper.getView(R.id.tv_name);
        final TextView tvSelectNum = helper.getView(R.id.tv_select_room_num);

        // name must be non-null. 单元 is appended only when it is missing, so "2" shows as "2单元".
        if (item.name.endsWith("单元")) {
            tvName.setText(item.name);
        } else {
            tvName.setText(item.name + "单元");
        }
        // The state is captured by the icon listener at bind time, so it holds only until the
        // selection changes, and the list must be refreshed after each change. Example: 4 rooms
        // with none selected gives a count of 0, so the count text is cleared, the empty icon is
        // shown and "no" is recorded. An empty room list counts as "all" with a count of 0.
        final String select;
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
                if (clickListener != null) {
                    // The callback receives only the name, not the position, so the caller must
                    // look the unit up by name.
                    clickListener.clickUnit(item.name);
                }
            }
        });
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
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

        void clickUnit(String name);
    }

    /**
     * 统计已选择的数量
     */
    private int isSelectRoom(List<EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean> list) {
        // Counts the rooms in this one unit whose isSelect is true.
        int count = 0;
        for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean item : list) {
            if (item.isSelect) {
                count++;
            }
        }
        return count;
    }

    /**
     * 全选的情况
     */
    private boolean selectAll(List<EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean> data) {
        // Returns true for an empty list. The loop does not stop at the first unselected room.
        boolean select = true;
        for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean item : data) {
            if (!item.isSelect) {
                select = false;
            }
        }

        return select;
    }
}
