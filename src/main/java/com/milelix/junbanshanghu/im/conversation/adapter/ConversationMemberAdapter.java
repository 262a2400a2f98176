/*
 * Turns a member list into grid cells and forwards taps to an OnMemberClickListener. getItemCount
 * adds one cell per enabled action. getItemViewType maps positions past the members to the add
 * cell first, then the remove cell, and onBindViewHolder fills each cell for its type. All cells
 * share one layout; only the image, the name visibility and the click target differ. setMembers
 * replaces the list and redraws everything.
 */
package com.milelix.junbanshanghu.im.conversation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Member grid of a conversation's details: the members, then an "add" cell and a "remove" cell
 * when those are allowed.
 */
public class ConversationMemberAdapter extends RecyclerView.Adapter<ConversationMemberAdapter.MemberViewHolder> {
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;

    private ConversationInfo conversationInfo;
    private List<UserInfo> members = new ArrayList<>();
    private boolean enableAddMember;
    private boolean enableRemoveMember;
    private OnMemberClickListener onMemberClickListener;

    public ConversationMemberAdapter(ConversationInfo conversationInfo, boolean enableAddMember, boolean enableRemoveMember) {
        this.conversationInfo = conversationInfo;
        this.enableAddMember = enableAddMember;
        this.enableRemoveMember = enableRemoveMember;
    }

    public void setMembers(List<UserInfo> members) {
        // The caller's list is kept without copying; a null list makes getItemCount 0, so the
        // action cells disappear too.
        this.members = members;
        notifyDataSetChanged();
    }

    public void setOnMemberClickListener(OnMemberClickListener onMemberClickListener) {
        this.onMemberClickListener = onMemberClickListener;
    }

    @Override
    public int getItemCount() {
        if (members == null) {
            return 0;
        }
        // Example: 5 members with both actions enabled give 7 cells, positions 0–4 members, 5 add
        // and 6 remove.
        return members.size() + (enableAddMember ? 1 : 0) + (enableRemoveMember ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < members.size()) {
            return TYPE_MEMBER;
        }
        // With adding disabled, the first position after the members is the remove cell.
        if (position == members.size() && enableAddMember) {
            return TYPE_ADD;
        }
        // Any position past the members that is not add is remove; getItemCount only creates such
        // a position when enableRemoveMember is true.
        return TYPE_REMOVE;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves all three kinds, so viewType is not used here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item_member_info, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MEMBER) {
            UserInfo userInfo = members.get(position);
            holder.nameTextView.setVisibility(View.VISIBLE);
            // Falls back to the uid when the user has no name.
            holder.nameTextView.setText(userInfo.name == null ? userInfo.uid : userInfo.name);
            // The placeholder is shown while the portrait loads.
            GlideApp.with(holder.itemView.getContext()).load(userInfo.portrait).placeholder(R.mipmap.mine_header).into(holder.portraitImageView);
            // The listener is read at click time, so a listener set after binding still receives
            // taps.
            holder.itemView.setOnClickListener(v -> {
                if (onMemberClickListener != null) {
                    onMemberClickListener.onUserMemberClick(userInfo);
                }
            });
        } else if (type == TYPE_ADD) {
            // INVISIBLE rather than GONE, so action cells keep the space a name would take and
            // line up with member cells.
            holder.nameTextView.setVisibility(View.INVISIBLE);
            holder.portraitImageView.setImageResource(R.mipmap.ic_add_team_member);
            holder.itemView.setOnClickListener(v -> {
                if (onMemberClickListener != null) {
                    onMemberClickListener.onAddMemberClick();
                }
            });
        } else {
            holder.nameTextView.setVisibility(View.INVISIBLE);
            holder.portraitImageView.setImageResource(R.mipmap.ic_remove_team_member);
            holder.itemView.setOnClickListener(v -> {
                if (onMemberClickListener != null) {
                    onMemberClickListener.onRemoveMemberClick();
                }
            });
        }
    }

    /**
     * Looks up its views once per inflated cell, so binding does no view lookups.
     */
    static class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView portraitImageView;
        TextView nameTextView;

        MemberViewHolder(View itemView) {
            super(itemView);
            portraitImageView = itemView.findViewById(R.id.portraitImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
        }
    }

    public interface OnMemberClickListener {
        void onUserMemberClick(UserInfo userInfo);

        void onAddMemberClick();

        void onRemoveMemberClick();
    }
}
