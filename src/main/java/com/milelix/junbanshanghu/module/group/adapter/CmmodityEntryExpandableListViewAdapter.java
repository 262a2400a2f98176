/*
 * Feeds an ExpandableListView from fixed in-class arrays: six group titles and a jagged table of
 * child labels, in which the last group has none. Group views show the title and switch icon by
 * expanded state. Child views show the label and strike through the old-price text. Most overrides
 * print their own name to standard output and return a position or a constant. The observer
 * register and unregister methods only print and do not keep the observer.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.CmmodityStateBean;

import java.util.List;

public class CmmodityEntryExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * armTypes and arms must stay parallel: row i of arms holds the children of group i, with six
     * rows for six groups.
     */
    private String[] armTypes = {"新鲜蔬菜", "优质大米", "调味品", "朋友","家人","同学" };
    private String[][] arms = new String[][] {
            new String[] { "aa", "bb", "cc", "dd"},
            new String[] { "ee", "ff", "gg", "hh"},
            new String[] { "ii", "jj", "kk", "ll"},
            new String[] { "mm", "nn", "oo", "pp"},
            new String[] { "qq", "rr", "ss", "tt"},
            new String[]{},
    };
    List<CmmodityStateBean> list;
    LayoutInflater mInflater;
    public CmmodityEntryExpandableListViewAdapter(Activity activity,List<CmmodityStateBean> list){
        // The inflater comes from the activity and is shared by both view getters.
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        System.out.println("registerDataSetObserver");
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        System.out.println("unregisterDataSetObserver");
    }

    @Override
    public int getGroupCount() {
        return armTypes.length;
    }

    @Override
    public int getChildrenCount(int groupPostion) {
        System.out.println("getChildrenCount");
        // The count is the length of that group's row. For example, group 5 returns 0, so the last
        // group expands to nothing.
        return arms[groupPostion].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        System.out.println("getGroup");
        return armTypes[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        System.out.println("getChild");
        return arms[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        System.out.println("getGroupId");
        // Ids are plain positions. hasStableIds returns false, so the list does not rely on them
        // surviving data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        System.out.println("getChildId");
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        System.out.println("hasStableIds");
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        System.out.println("getGroupView");
        GroupViewHolder holder = null;
        // A new view is inflated once, and its holder is stored in the tag. Recycled views reuse
        // the holder to skip findViewById.
        if(convertView == null) {
            holder = new GroupViewHolder();
            // The layout is inflated without a parent, so no parent supplies layout parameters for
            // its root.
            convertView = mInflater.inflate(R.layout.group_commodity, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name_group);
            holder.ivNroup = (ImageView) convertView.findViewById(R.id.iv_group);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The icon is set on every bind, because a recycled group view still shows the icon of the
        // group it last displayed.
        if(isExpanded){
            holder.ivNroup.setImageResource(R.mipmap.tuan2);
        }else{
            holder.ivNroup.setImageResource(R.mipmap.tuan1);
        }
        holder.tvName.setText(getGroup(groupPosition).toString());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        System.out.println("getChildView");
        ItemViewHolder holder = null;
        if(convertView == null) {
            holder = new ItemViewHolder();
            convertView = mInflater.inflate(R.layout.item_commodity_entry, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name_item);
            holder.tvOldPrice = (TextView) convertView.findViewById(R.id.tvOldPrice);
            convertView.setTag(holder);
        }else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // setFlags replaces the paint's whole flag set with just the strike-through flag, and this
        // is reapplied on every bind.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        holder.tvName.setText(getChild(groupPosition, childPosition).toString());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        System.out.println("isChildSelectable");
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        System.out.println("areAllItemsEnabled");
        return false;
    }

    @Override
    public boolean isEmpty() {
        System.out.println("isEmpty");
        // Reports non-empty regardless of content, matching the fixed six groups.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        System.out.println("onGroupExpanded");

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        System.out.println("onGroupCollapsed");

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        System.out.println("getCombinedChildId");
        // Every group and child gets the combined id 0.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        System.out.println("getCombinedGroupId");
        return 0;
    }

    /**
     * The holder is cached in the view tag, and ivNroup is switched between the two icons on each
     * bind.
     */
    class GroupViewHolder {
        TextView tvName;
        TextView tvCount;
        ImageView ivNroup;
    }

    class ItemViewHolder {
        TextView tvName;
        TextView tvOldPrice;
    }

}
