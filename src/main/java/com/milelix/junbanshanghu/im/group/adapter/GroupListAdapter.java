/*
 * Feeds a RecyclerView of group chats. Each row is a GroupViewHolder built with the hosting
 * fragment and bound to one GroupInfo, and tapping a row reports that group to an optional
 * OnGroupItemClickListener. The list is set from outside, and a null list shows no rows.
 */
package com.milelix.junbanshanghu.im.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.GroupInfo;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.group.GroupViewHolder;
import com.milelix.junbanshanghu.im.group.OnGroupItemClickListener;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    private List<GroupInfo> groupInfos;

    /**
     * Only the reference is stored and no change notification is sent here, so the caller has to
     * trigger a redraw.
     */
    public void setGroupInfos(List<GroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    public List<GroupInfo> getGroupInfos() {
        return groupInfos;
    }

    private Fragment fragment;
    private OnGroupItemClickListener onGroupItemClickListener;

    public GroupListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setOnGroupItemClickListener(OnGroupItemClickListener onGroupItemClickListener) {
        this.onGroupItemClickListener = onGroupItemClickListener;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_contact, parent, false);

        GroupViewHolder holder = new GroupViewHolder(fragment, this, itemView);

        // The listener is attached once per holder and asks the holder for its group at tap time,
        // so it reports whichever group the recycled row shows now; with no listener set, the tap
        // is ignored.
        itemView
                .findViewById(R.id.contactLinearLayout)
                .setOnClickListener(v -> {
                    if (onGroupItemClickListener != null) {
                        onGroupItemClickListener.onGroupClick(holder.getGroupInfo());
                    }
                });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        holder.onBind(this.groupInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return groupInfos == null ? 0 : groupInfos.size();
    }
}
