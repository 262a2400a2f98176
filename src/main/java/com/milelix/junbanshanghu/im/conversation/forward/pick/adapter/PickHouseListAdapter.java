/*
 * Backs an ExpandableListView of rooms, each with its owners, reading the caller's list on every
 * call so changes appear after notifyDataSetChanged. Group rows show the room name and a tick
 * taken from the room's check flag. Child rows show an avatar, a display name and one of three
 * marks. The adapter only draws flags; ticking rooms or owners is left to the listeners the caller
 * installs.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.forward.PickUnitBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Rooms as groups and their owners as children, each with a check mark. A tap on a room's check
 * goes to the OnGroupItemClickListener (tick the whole room); child clicks go to the list view's
 * own child listener.
 */
public class PickHouseListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The caller's list, held by reference. Each room's owner list is read directly by
     * getChildrenCount and getChildView, so it must be present.
     */
    private List<PickUnitBean.DataBean.RoomListBean> dataBeans;
    /**
     * Null until set; a tap on a group check then does nothing.
     */
    private OnGroupItemClickListener onGroupClickListener;

    public PickHouseListAdapter(Context context, List<PickUnitBean.DataBean.RoomListBean> dataBeans) {
        this.mContext = context;
        this.dataBeans = dataBeans;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnGroupClickListener(OnGroupItemClickListener onGroupClickListener) {
        this.onGroupClickListener = onGroupClickListener;
    }

    @Override
    public int getGroupCount() {
        return dataBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataBeans.get(groupPosition).getOwnerList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataBeans.get(groupPosition).getOwnerList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and change when the list changes, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView keeps its old content, so every view in the row is set again
        // below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ex_item_pick_house_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(dataBeans.get(groupPosition).getRoomName());
        ImageView check = convertView.findViewById(R.id.iv_check);
        check.setImageResource(dataBeans.get(groupPosition).isCheck() ? R.mipmap.icon_check_press : R.mipmap.icon_check_normal);
        // The listener is replaced on every bind, so a recycled row reports its current
        // groupPosition rather than the one it was first drawn for.
        check.setOnClickListener(v -> {
            if (onGroupClickListener != null) {
                onGroupClickListener.onGroupClick(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Children use their own layout; as with groups, each field is reset so recycled rows show
        // only this owner.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ex_item_pick_house_child, parent, false);
        }
        PickUnitBean.DataBean.RoomListBean.OwnerListBean owner = dataBeans.get(groupPosition).getOwnerList().get(childPosition);
        TextView name = convertView.findViewById(R.id.tv_name);
        CircleImageView imageView = convertView.findViewById(R.id.iv);
        ImageView check = convertView.findViewById(R.id.check);
        GlideApp.with(mContext).load(owner.getAvatarUrl()).placeholder(R.mipmap.mine_header).into(imageView);
        // An empty or null owner name falls back to the nickname.
        name.setText(TextUtils.isEmpty(owner.getOwnerName()) ? owner.getNickname() : owner.getOwnerName());
        // owners already in the group show a grey mark and cannot be picked
        if (owner.isShowCate()) {
            check.setImageResource(R.mipmap.icon_im_pick_gray);
        } else {
            // The two normal marks follow the owner's check flag, which the caller flips on a
            // child click.
            check.setImageResource(owner.isCheck() ? R.mipmap.icon_check_press : R.mipmap.icon_check_normal);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // ExpandableListView only dispatches child clicks for selectable children, so this must
        // stay true for the child listener to fire.
        return true;
    }

    public interface OnGroupItemClickListener {
        void onGroupClick(int groupPosition);
    }
}
