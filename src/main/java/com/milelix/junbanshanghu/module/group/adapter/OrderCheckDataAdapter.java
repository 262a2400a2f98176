/*
 * Feeds an ExpandableListView from the order-check data. Each group is a DataBean headed by its
 * orderTime, and its children are the entries of orderCheckNameListOutputDTOS, one per goods, each
 * holding an orderList of orders. Both view methods reuse convertView through a tagged holder and
 * recount from the beans on every bind, so the figures follow the list contents at bind time. The
 * list is kept by reference, so the caller can change it and call notifyDataSetChanged to refresh.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.CheckOrderBean;

import java.util.List;

/**
 *  订单核验
 */

public class OrderCheckDataAdapter extends BaseExpandableListAdapter {
    List<CheckOrderBean.DataBean> list;
    LayoutInflater mInflater;

    /**
     * list2 must not be null, because getGroupCount reads its size directly.
     */
    public OrderCheckDataAdapter(Activity activity, List<CheckOrderBean.DataBean> list2) {
        mInflater = (LayoutInflater) (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        list = list2;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        System.out.println("getChildrenCount");
        return list.get(groupPosition).orderCheckNameListOutputDTOS.size();
    }

    @Override
    public CheckOrderBean.DataBean getGroup(int groupPosition) {
        System.out.println("getGroup");
        return list.get(groupPosition);
    }

    @Override
    public CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean getChild(int groupPosition, int childPosition) {
        System.out.println("getChild");
        return list.get(groupPosition).orderCheckNameListOutputDTOS.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        System.out.println("getGroupId");
        return groupPosition;
    }

    /**
     * Child ids repeat across groups (child 0 of every group is 0), and hasStableIds returning
     * false tells the list not to rely on them.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        System.out.println("getGroupView");
        if (convertView == null) {
            holder = new GroupViewHolder();

            // The view is inflated with no parent, and the holder stored as its tag lets later
            // binds of a recycled view skip findViewById.
            convertView = mInflater.inflate(R.layout.group_order_check_data, null);
            holder.tv_name_group = (TextView) convertView.findViewById(R.id.tv_name_group);
            holder.tv_wait = (TextView) convertView.findViewById(R.id.tv_wait);
            holder.tv_finish = (TextView) convertView.findViewById(R.id.tv_finish);
            holder.ivNroup = convertView.findViewById(R.id.iv_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The group icon tracks the expanded state: tuan2 when open, tuan1 when closed.
        if (isExpanded) {
            holder.ivNroup.setImageResource(R.mipmap.tuan2);
        } else {
            holder.ivNroup.setImageResource(R.mipmap.tuan1);
        }
        CheckOrderBean.DataBean dataBean = getGroup(groupPosition);
        // 统计含有未核对订单的商品数
        int wait = 0;
        // A goods entry counts as waiting once any of its orders has checkStatus 0, and the
        // finished figure is the remainder. With three goods whose orders have statuses [1,0], [1]
        // and [0,0], wait is 2 and finish is 1.
        for (int a = 0; a < dataBean.orderCheckNameListOutputDTOS.size(); a++) {
            CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean bean = dataBean.orderCheckNameListOutputDTOS.get(a);
            boolean isFind = false;
            for (int b = 0; b < bean.orderList.size(); b++) {
                if (bean.orderList.get(b).checkStatus.equals("0")) {
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                ++wait;
            }
        }
        holder.tv_name_group.setText(dataBean.orderTime);
        holder.tv_wait.setText("" + wait);
        holder.tv_finish.setText((dataBean.orderCheckNameListOutputDTOS.size() - wait) + "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        System.out.println("getChildView");
        ItemViewHolder holder = null;
        if (convertView == null) {
            holder = new ItemViewHolder();

            convertView = mInflater.inflate(R.layout.item_order_check_data, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_come = (TextView) convertView.findViewById(R.id.tv_come);
            holder.tv_wait = (TextView) convertView.findViewById(R.id.tv_wait);
            holder.tv_finish = (TextView) convertView.findViewById(R.id.tv_finish);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(getChild(groupPosition, childPosition).groupBuyingGoodName);
        // ddNum is the order count, and spNum sums each order's buyAmount through
        // Integer.parseInt, so a non-numeric amount throws NumberFormatException. Amounts 2 and 3
        // give 共2个订单，5件商品.
        int ddNum = getChild(groupPosition, childPosition).orderList.size();
        int spNum = 0;
        for (int a = 0; a < ddNum; a++) {
            spNum += Integer.parseInt(getChild(groupPosition, childPosition).orderList.get(a).buyAmount);
        }
        holder.tv_num.setText("共" + ddNum + "个订单，" + spNum + "件商品");
        holder.tv_come.setText("来源：" + getChild(groupPosition, childPosition).supplierName);
        // This counts unchecked orders one by one, but only whether the count is above zero
        // matters: one or more shows tv_wait, and none shows tv_finish.
        int wait = 0;
        for (int a = 0; a < getChild(groupPosition, childPosition).orderList.size(); a++) {
            if (getChild(groupPosition, childPosition).orderList.get(a).checkStatus.equals("0")) {
                ++wait;
            }
        }
        if (wait > 0) {
            holder.tv_wait.setVisibility(View.VISIBLE);
            holder.tv_finish.setVisibility(View.GONE);
        } else {
            holder.tv_wait.setVisibility(View.GONE);
            holder.tv_finish.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Every child is selectable, so the list's child click listener receives taps on any child
     * row.
     */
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
     * Returns false even with no groups, so an AdapterView that consults isEmpty never treats this
     * adapter as empty.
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
     * The holders cache the views looked up for a recycled row, with separate types for the group
     * and child layouts.
     */
    class GroupViewHolder {
        ImageView ivNroup;
        TextView tv_name_group, tv_wait, tv_finish;
    }

    class ItemViewHolder {
        TextView tv_name, tv_num, tv_come, tv_wait, tv_finish;
    }
}
