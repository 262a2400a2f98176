/*
 * Feeds an ExpandableListView in which each group is a room and its children are the owners in
 * that room's owner list. Group rows show the room name. Child rows show an avatar, the owner name
 * (or the nickname when that is empty) and a tag shown only when identity is "0". Both view
 * methods reuse convertView, so each bound field is set on every call. Ids are plain positions,
 * and hasStableIds reports false.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.phonebook.bean.HouseListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HouseListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private final LayoutInflater mInflater;
    private List<HouseListBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * Stores the caller's list as given, replacing the initial empty one. A null list fails in
     * getGroupCount, which calls size on it.
     */
    public HouseListAdapter(Context context, List<HouseListBean.DataBean> dataBeanList) {
        this.mContext = context;
        dataBeans = dataBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return dataBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each room's owner list must be non-null, because its size is read directly.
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since only the child position is used.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A view is inflated only when none is offered for reuse; otherwise the recycled one is
        // rebound with this group's room name.
        if(null == convertView) {
            convertView = mInflater.inflate(R.layout.ex_item_house_group,parent,false);
        }
        String nameHouse = dataBeans.get(groupPosition).getRoomName();
        ((TextView) convertView.findViewById(R.id.tv)).setText(nameHouse);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(null == convertView) {
            convertView = mInflater.inflate(R.layout.ex_item_house_child,parent,false);
        }
        TextView name = convertView.findViewById(R.id.tv_name);
        TextView tv_house = convertView.findViewById(R.id.tv_house);
        LinearLayout ll_child = convertView.findViewById(R.id.ll_child);
        CircleImageView imageView = convertView.findViewById(R.id.iv);
        // identity must be non-null because equals is called on it. Both branches set the
        // visibility, so a recycled view does not keep a previous owner's tag.
        if(dataBeans.get(groupPosition).getOwnerList().get(childPosition).getIdentity().equals("0")){
            tv_house.setVisibility(View.VISIBLE);
        }else{
            tv_house.setVisibility(View.GONE);
        }
        GlideApp.with(mContext).load(dataBeans.get(groupPosition).getOwnerList().get(childPosition).getAvatarUrl()).into(imageView);
        // TextUtils.isEmpty treats both null and "" as empty, and either one falls back to the
        // nickname.
        if(TextUtils.isEmpty(dataBeans.get(groupPosition).getOwnerList().get(childPosition).getOwnerName())){
            name.setText(dataBeans.get(groupPosition).getOwnerList().get(childPosition).getNickname());
        }else{
            name.setText(dataBeans.get(groupPosition).getOwnerList().get(childPosition).getOwnerName());
        }
        return convertView;
    }

    /**
     * Children report as selectable, so child click listeners on the list receive taps.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
