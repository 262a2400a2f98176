/*
 * Adapts a list of ConversationInfo to rows, choosing the group holder for group conversations and
 * the single holder for everything else. Click and long-click listeners are attached once when a
 * holder is created. The long-click menu pins or unpins a conversation, or deletes it, through a
 * ConversationListViewModel obtained from the fragment's ViewModelProvider. The list is replaced
 * as a whole by setConversationInfos, which refreshes every row.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.conversationlist.viewholder.ConversationViewHolder;
import com.milelix.junbanshanghu.im.conversationlist.viewholder.GroupConversationViewHolder;
import com.milelix.junbanshanghu.im.conversationlist.viewholder.SingleConversationViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conversation rows of the list fragment: single chats through SingleConversationViewHolder,
 * group chats through GroupConversationViewHolder. Holders marked EnableContextMenu offer pin /
 * unpin and delete on long press.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationViewHolder> {

    private static final int TYPE_SINGLE = 0;
    private static final int TYPE_GROUP = 1;

    private Fragment fragment;
    /**
     * Holds the caller's list itself rather than a copy, so the caller must not change it without
     * notifying this adapter.
     */
    private List<ConversationInfo> conversationInfos = new ArrayList<>();

    public ConversationListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setConversationInfos(List<ConversationInfo> conversationInfos) {
        // Null becomes an empty list, so getItemCount and binding never touch null.
        this.conversationInfos = conversationInfos == null ? new ArrayList<>() : conversationInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every type other than Group, not only Single, gets the single holder.
        return conversationInfos.get(position).conversation.type == Conversation.ConversationType.Group ? TYPE_GROUP : TYPE_SINGLE;
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.conversationlist_item_conversation, parent, false);
        ConversationViewHolder holder;
        if (viewType == TYPE_GROUP) {
            holder = new GroupConversationViewHolder(fragment, this, itemView);
        } else {
            holder = new SingleConversationViewHolder(fragment, this, itemView);
        }
        itemView.setOnClickListener(holder::onClick);
        // Checked on the concrete holder class. A holder without the annotation gets no long-click
        // menu at all.
        if (holder.getClass().isAnnotationPresent(EnableContextMenu.class)) {
            itemView.setOnLongClickListener(v -> {
                // The position is read at press time because the row may have moved since binding.
                // It is NO_POSITION while updates are pending, and returning false then leaves the
                // long click unconsumed.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                showContextMenu(conversationInfos.get(position));
                return true;
            });
        }
        return holder;
    }

    private void showContextMenu(ConversationInfo conversationInfo) {
        ConversationListViewModel viewModel = new ViewModelProvider(fragment, new ConversationListViewModelFactory(
                Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group), Arrays.asList(0)))
                .get(ConversationListViewModel.class);
        // The first item's label follows the current pin state, and choosing it flips that state.
        // Index 1 deletes.
        String[] items = {conversationInfo.isTop ? "取消置顶" : "置顶聊天", "删除聊天"};
        new AlertDialog.Builder(fragment.getActivity())
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        viewModel.setConversationTop(conversationInfo, !conversationInfo.isTop);
                    } else {
                        // Passing true removes the conversation's messages as well.
                        viewModel.removeConversation(conversationInfo, true);
                    }
                })
                .show();
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        // Rows bind from the same list that getItemViewType used.
        holder.onBind(conversationInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return conversationInfos.size();
    }
}
