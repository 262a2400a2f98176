/*
 * Feeds an ExpandableListView with departments as groups and each department's employee list as
 * their children. Counts, items and row contents are read from the caller's list on each call, so
 * changes to that list show up after the view refreshes. Each row draws its check icon from the
 * item's showCate and isCheck flags. A tap on a group row's container goes to the
 * OnGroupItemClickListener with that group's position. This adapter never changes any flag itself.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.DeptWorkListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择部门或员工的adapter
 */
public class PickDeptWorkerListAdapter extends BaseExpandableListAdapter {
    /**
     * The empty list is replaced in the constructor by the caller's list, which is shared by
     * reference, not copied.
     */
    private List<DeptWorkListBean.DataBean> dataBeans = new ArrayList<>();
    private final LayoutInflater mInflater;
    private Context mContext;

    /**
     * The inflater is taken once from the context and reused for every group and child row this
     * adapter inflates.
     */
    public PickDeptWorkerListAdapter(Context ctx, List<DeptWorkListBean.DataBean> dataBeans) {
        this.mContext = ctx;
        this.dataBeans = dataBeans;

        mInflater = LayoutInflater.from(ctx);
    }

    /**
     * Receives group row taps. It must be set before any group row is tapped, because the click
     * handler calls it without checking for null.
     */
    private OnGroupItemClickListener mOnGroupClickListener;

    public void setOnGroupClickListener(OnGroupItemClickListener listener) {
        this.mOnGroupClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        return dataBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each department's employee list is read directly, so it must not be null. An empty list
        // gives a group with no children.
        return dataBeans.get(groupPosition).getEmployeeList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataBeans.get(groupPosition).getEmployeeList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so ids follow positions rather
        // than items when the data changes.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as given. The name, icon and click handler are all set again
        // below, so nothing from the group it showed before remains.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ex_item_check_house_group, parent, false);
        }
        final String deptName = dataBeans.get(groupPosition).getDeptName();
        TextView item_house_group_tv = (TextView) convertView.findViewById(R.id.tv);
        ImageView item_check_group_tv = (ImageView) convertView.findViewById(R.id.iv_check);
        LinearLayout ll_group = (LinearLayout) convertView.findViewById(R.id.ll_group);
        // The gray icon is set as background, while the check states load into the image through
        // Glide. Each branch clears what the other sets, so a recycled view never mixes the two.
        if (dataBeans.get(groupPosition).isShowCate()) {
            GlideApp.with(mContext).clear(item_check_group_tv);
            item_check_group_tv.setImageDrawable(null);
            item_check_group_tv.setBackgroundResource(R.mipmap.icon_im_pick_gray);
        } else {
            item_check_group_tv.setBackgroundResource(0);
            if (dataBeans.get(groupPosition).isCheck()) {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_check_press)
                        .into(item_check_group_tv);
            } else {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_check_normal)
                        .into(item_check_group_tv);
            }
        }
        // A new listener is attached on every bind so that it captures this call's groupPosition.
        // A recycled row keeping its first listener would report the position it was first bound
        // to.
        ll_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OnClickListener","OnClickListener====");
                mOnGroupClickListener.onGroupClick(groupPosition);
            }
        });

        item_house_group_tv.setText(deptName);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // As with groups, a recycled child row has its icon, avatar and name reset below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ex_item_check_house_child, parent, false);
        }
        TextView house_item_tv_house_block = (TextView) convertView.findViewById(R.id.tv_name);
        final ImageView check = (ImageView) convertView.findViewById(R.id.iv_check);
        LinearLayout ll_child = (LinearLayout) convertView.findViewById(R.id.ll_child);
        CircleImageView check_item_iv = (CircleImageView) convertView.findViewById(R.id.iv);
        // Same rule as the group rows: showCate wins over isCheck. Each branch clears what the
        // other sets here too.
        if (dataBeans.get(groupPosition).getEmployeeList().get(childPosition).isShowCate()) {
            GlideApp.with(mContext).clear(check);
            check.setImageDrawable(null);
            check.setBackgroundResource(R.mipmap.icon_im_pick_gray);
        } else {
            check.setBackgroundResource(0);
            if (dataBeans.get(groupPosition).getEmployeeList().get(childPosition).isCheck()) {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_check_press)
                        .into(check);
            } else {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_check_normal)
                        .into(check);
            }
        }
        // The avatar is loaded on every bind, which replaces any picture left from the child this
        // view showed before.
        GlideApp.with(mContext)
                .load(dataBeans.get(groupPosition).getEmployeeList().get(childPosition).getAvatarUrl())
                .into(check_item_iv);
        house_item_tv_house_block
                .setText(dataBeans.get(groupPosition).getEmployeeList().get(childPosition).getEmployeeName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView pass child clicks to its own child click
        // listener, since this adapter attaches none to child rows.
        return true;
    }

    public interface OnGroupItemClickListener {
        void onGroupClick(int groupPosition);
    }
}
