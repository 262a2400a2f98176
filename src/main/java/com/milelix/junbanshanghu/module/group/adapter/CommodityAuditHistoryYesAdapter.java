/*
 * Feeds an ExpandableListView with a fixed two-level list: six group labels from armTypes and
 * child strings from arms, where the last group has no children. The constructor takes the
 * LayoutInflater from the activity. getGroupView and getChildView inflate a layout only for a new
 * row and keep its looked-up views in a holder stored as the row's tag. The group icon switches
 * between two images by expanded state. Most overrides print their own name to standard output
 * when the list calls them, and the rows come only from the two arrays, not from the list passed
 * in.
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

public class CommodityAuditHistoryYesAdapter extends BaseExpandableListAdapter {

    /**
     * getGroupCount returns this length (6), so each index must also exist in arms, because
     * getChildrenCount, getChild and getGroupView use the same position for both arrays.
     */
    private String[] armTypes = new String[]{
            "新鲜蔬菜", "优质大米", "调味品", "朋友", "家人", "同学"};

    /**
     * Indexed as [group][child]; the sixth row is empty, so group 5 reports 0 children and expands
     * to nothing.
     */
    private String[][] arms = {
            {"aa", "bb", "cc", "dd"},
            {"ee", "ff", "gg", "hh"},
            {"ii", "jj", "kk", "ll"},
            {"mm", "nn", "oo", "pp"},
            {"qq", "rr", "ss", "tt"},
            {},
    };

    LayoutInflater mInflater;

    List<CmmodityStateBean> list;

    public CommodityAuditHistoryYesAdapter(Activity context, List<CmmodityStateBean> list) {
        super();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }


    /**
     * Only prints: the observer is not passed to the base class, so notifyDataSetChanged from
     * BaseExpandableListAdapter has no observer registered through this adapter to reach.
     */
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
    public int getChildrenCount(int groupPosition) {
        System.out.println("getChildrenCount");
        return arms[groupPosition].length;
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
        return groupPosition;
    }

    /**
     * Child ids are positions within a group, so child 0 of every group has id 0; with
     * hasStableIds false the list does not rely on them across changes.
     */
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        System.out.println("getGroupView");

        // A recycled row carries its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = mInflater.inflate(R.layout.group_commodity, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name_group);
            holder.ivNroup = (ImageView) convertView.findViewById(R.id.iv_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The icon is set on every bind because a recycled row may still show the other state's
        // image.
        if (isExpanded) {
            holder.ivNroup.setImageResource(R.mipmap.tuan2);
        } else {
            holder.ivNroup.setImageResource(R.mipmap.tuan1);
        }

        holder.tvName.setText(getGroup(groupPosition).toString());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        System.out.println("getChildView");
        ItemViewHolder holder = null;

        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = mInflater.inflate(R.layout.item_commodity_history, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name_item);

            holder.tvOldPrice = convertView.findViewById(R.id.tvOldPrice);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // The strike-through is applied on every bind; only the name text is filled here,
        // tvOldPrice keeps whatever the layout gives it.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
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

    /**
     * Reports non-empty regardless of the arrays.
     */
    @Override
    public boolean isEmpty() {
        System.out.println("isEmpty");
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

    /**
     * Returns 0 for every group and child, so combined ids do not tell rows apart.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        System.out.println("getCombinedChildId");
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        System.out.println("getCombinedGroupId");
        return 0;
    }

    /**
     * Views looked up once per inflated group row and reused through the tag.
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
