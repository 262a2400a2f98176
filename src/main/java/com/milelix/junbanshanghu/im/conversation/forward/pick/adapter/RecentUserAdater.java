/*
 * Binds a RecyclerView of SelectContactBean entries for picking forward targets. Group
 * conversations use a layout with a CheckBox; every other entry uses a person layout with name,
 * phone and number lines and an image used as the check mark. refreshData swaps the list and a
 * search string and redraws everything. While that string is non-empty, each occurrence of it in
 * the shown fields is wrapped in a colored font tag before Html.fromHtml. Checked state is read
 * from each bean's isCheck on every bind, and taps are reported by position through
 * OnCheckConversationListener.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.forward.pick.SelectContactBean;
import com.milelix.junbanshanghu.im.group.GroupViewModel;

import java.util.List;

public class RecentUserAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * EMPTY_ITEM is the view type for every non-group entry, and also for an empty list;
     * DEFAULT_ITEM marks group conversations.
     */
    private int EMPTY_ITEM = 0;
    private int DEFAULT_ITEM = 1;

    private List<SelectContactBean> messages;
    private FragmentActivity context;
    private GroupViewModel groupViewModel;

    private OnCheckConversationListener clickListener;// 建立核心的接口

    public RecentUserAdater(List<SelectContactBean> messages, FragmentActivity context) {
        this.messages = messages;
        this.context = context;
        groupViewModel = ViewModelProviders.of(context).get(GroupViewModel.class);
    }

    // 建立一个对外调用的方法
    public void setOnItemClickListener(OnCheckConversationListener listener) {
        // Must be set before the first tap, because onBindViewHolder's click handler calls it
        // without a null check.
        this.clickListener = listener;
    }


    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, which returns NO_ID because stable ids are not turned
        // on here.
        return super.getItemId(position);
    }

    /**
     * Replaces the list without notifying, so the caller must trigger a notify itself or the view
     * keeps stale rows and counts.
     */
    public void setData(List<SelectContactBean> messages) {
        this.messages = messages;
    }
    private String searchString = "";
    String color = "#0013FF";

    /**
     * An empty searchString makes every field render unhighlighted on the full redraw that
     * follows.
     */
    public void refreshData(List<SelectContactBean> messages, String searchString) {
        this.searchString = searchString;
        this.messages = messages;
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        if (messages != null && messages.size() == 0) {
            return EMPTY_ITEM;
        } else {
            // Only the conversation type picks the layout: Group gives DEFAULT_ITEM and any other
            // type falls through to EMPTY_ITEM. Every entry must have a non-null conversation.
            if (messages.get(position).getConversation().type == Conversation.ConversationType.Group) {
                return DEFAULT_ITEM;
            }
        }
        return EMPTY_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Group rows inflate the recent-conversation layout; all other view types get the person
        // layout.
        if (viewType == DEFAULT_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.forward_item_recent_conversation, parent, false);
            return new GroupHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.pick_item_list_search, parent, false);
        return new MessageHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GroupHolder) {
            GroupHolder groupHolder = (GroupHolder) holder;
            // Group avatars show the group placeholder while loading or when the URL fails, and
            // are center-cropped to fill the portrait view.
            Glide.with(context).load(messages.get(position).getImag()).apply(new RequestOptions().placeholder(R.mipmap.ic_group_cheat).centerCrop()).into(groupHolder.ivGroup);
            if (TextUtils.isEmpty(searchString)) {
                groupHolder.nameTextView.setText(Html.fromHtml(messages.get(position).getName()));
            } else {
                // Name "测试群" with search "测试" renders 测试 in #0013FF followed by 群 in plain text.
                groupHolder.nameTextView.setText(Html.fromHtml(
                        messages.get(position).getName()
                        .replace(searchString,
                                "<font color=\"" + color + "\">"
                                        + searchString
                                        + "</font>")));
            }

            // Set on every bind, because a recycled CheckBox would otherwise keep the previous
            // row's state.
            groupHolder.check.setChecked(messages.get(position).isCheck());

        } else if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;
            if (TextUtils.isEmpty(searchString)) {
                messageHolder.titleTextView.setText(Html.fromHtml(messages.get(position).getName()));
                Log.e("messages","messages====="+ messages.get(position).getName());
                messageHolder.contentTextView.setText(Html.fromHtml("手机号：" + messages.get(position).getPhone()));
                messageHolder.tvNumber.setText(Html.fromHtml("君办号：" + messages.get(position).getJunbanNumber()));
            } else {
                messageHolder.titleTextView.setText(Html.fromHtml(
                        messages.get(position).getName()
                                .replace(searchString,
                                        "<font color=\"" + color + "\">"
                                                + searchString
                                                + "</font>")));
                // The label is joined after replace runs on the phone alone, so only the number is
                // searched and the label is never colored. Phone "1234" with search "23" shows the
                // label, 1, a colored 23, then 4.
                messageHolder.contentTextView.setText(Html.fromHtml(
                        "手机号："+messages.get(position).getPhone()
                                .replace(searchString,
                                        "<font color=\"" + color + "\">"
                                                + searchString
                                                + "</font>")));
                messageHolder.tvNumber.setText(Html.fromHtml(
                        "君办号："+messages.get(position).getJunbanNumber()
                                .replace(searchString,
                                        "<font color=\"" + color + "\">"
                                                + searchString
                                                + "</font>")));
            }
            // The phone line shows only when relationType is exactly "1" and is hidden otherwise.
            // Both branches are needed because recycled holders keep their last visibility;
            // getRelationType must not be null.
            if (messages.get(position).getRelationType().equals("1")){
                messageHolder.contentTextView.setVisibility(View.VISIBLE);
            }else {
                messageHolder.contentTextView.setVisibility(View.GONE);
            }
            Glide.with(context).load(messages.get(position).getImag()).into(messageHolder.ivHeader);
            // The check mark is an ImageView whose background swaps between the pressed and normal
            // images, unlike the group row's CheckBox.
            if (messages.get(position).isCheck()) {
                messageHolder.check.setBackgroundResource(R.mipmap.icon_file_check_press);
            } else {
                messageHolder.check.setBackgroundResource(R.mipmap.icon_file_check_normal);
            }

        }
        // A new listener is set on each bind, so a recycled row reports the position of the entry
        // it now shows, not the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCheckConversation(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 when the list is empty; the list itself must not be
        // null.
        if (messages.size() > 0) {

            return messages.size();
        }
        return 0;
    }

    /**
     * Caches the views of a group row, found once when the holder is created.
     */
    public class GroupHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private ImageView ivGroup;
        CheckBox check;

        public GroupHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            ivGroup = itemView.findViewById(R.id.portraitImageView);
            check = itemView.findViewById(R.id.check);
        }
    }

    /**
     * Caches the person row's title, phone, number, avatar and check views so binding does no
     * lookups.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView contentTextView;
        private TextView tvNumber;
        private ImageView ivHeader;
        ImageView check;

        public MessageHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.contact_title);
            contentTextView = (TextView) itemView.findViewById(R.id.tv_phone);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            ivHeader = itemView.findViewById(R.id.iv_header_icon);
            check = itemView.findViewById(R.id.check);
        }
    }

    // 核心接口
    public interface OnCheckConversationListener {
        void onCheckConversation(int position);
    }
}
