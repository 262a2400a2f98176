/*
 * Shows search matches for picking forward targets in a RecyclerView. getItemViewType sends group
 * conversations to GroupHolder with the recent-conversation layout and every other row to
 * MessageHolder with the search layout. onBindViewHolder then fills each holder from the
 * SelectContactBean at that position, wrapping each occurrence of the current search text in a
 * font tag of the color field and rendering it through Html.fromHtml. refreshData swaps the list
 * and search text together and redraws, while setData only swaps the list, so the caller must
 * trigger the redraw. Tapping any row reports its position to the listener.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick.adapter;

import android.text.Html;
import android.text.TextUtils;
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

/**
 * Adapter for contact search results: group conversations use the group row layout, every other
 * row uses the contact layout with the match highlighted.
 */
public class SearchPersonAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and replaced wholesale by setData or refreshData, never edited here.
     */
    private List<SelectContactBean> messages;
    private FragmentActivity context;
    private GroupViewModel groupViewModel;
    private OnCheckConversationListener clickListener;
    /**
     * View type codes: 1 picks GroupHolder, 0 picks MessageHolder.
     */
    private int EMPTY_ITEM = 0;
    private int DEFAULT_ITEM = 1;
    private static int isOpen = -1;
    /**
     * Empty means no highlighting, so names and numbers are shown as plain text.
     */
    private String searchString = "";
    /**
     * Hex color inserted into the font tag that marks matches.
     */
    String color = "#0013FF";

    public interface OnCheckConversationListener {
        void onCheckConversation(int position);
    }

    /**
     * Every row's click handler calls this listener without a null check, so it has to be set
     * before a row is tapped.
     */
    public void setOnItemClickListener(OnCheckConversationListener onCheckConversationListener) {
        this.clickListener = onCheckConversationListener;
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * The GroupViewModel is scoped to the given activity, so fragments of that activity share the
     * same instance.
     */
    public SearchPersonAdater(List<SelectContactBean> messages, FragmentActivity context) {
        this.messages = messages;
        this.context = context;
        groupViewModel = ViewModelProviders.of(context).get(GroupViewModel.class);
    }

    public void setData(List<SelectContactBean> messages) {
        this.messages = messages;
    }

    /**
     * Search text and list change together so that highlighting always matches the rows being
     * drawn.
     */
    public void refreshData(List<SelectContactBean> messages, String value) {
        this.searchString = value;
        this.messages = messages;
        notifyDataSetChanged();
    }


    /**
     * A group conversation gives 1 (group row) and a single chat gives 0 (contact row). An empty
     * list also answers 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (messages != null && messages.size() == 0) {
            return EMPTY_ITEM;
        }
        if (this.messages.get(position).getConversation().type == Conversation.ConversationType.Group) {
            return DEFAULT_ITEM;
        }
        return EMPTY_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int type) {
        if (type == DEFAULT_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.forward_item_recent_conversation, viewGroup, false);
            return new GroupHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.pick_item_list_search, viewGroup, false);
            return new MessageHolder(view);
        }
    }

    public class MessageHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView, contentTextView, tvNumber;
        private ImageView ivHeader;
        ImageView check;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.contact_title);
            contentTextView = itemView.findViewById(R.id.tv_phone);
            tvNumber = itemView.findViewById(R.id.tv_number);
            ivHeader = itemView.findViewById(R.id.iv_header_icon);
            check = itemView.findViewById(R.id.check);
        }
    }

    /**
     * Holder for group rows: name, portrait and check box.
     */
    public class GroupHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private ImageView ivGroup;
        CheckBox check;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
            ivGroup = (ImageView) itemView.findViewById(R.id.portraitImageView);
            check = itemView.findViewById(R.id.check);
        }
    }

    /**
     * Example: with search text "138" and phone "13800001111", the phone line becomes "手机号："
     * followed by "138" inside a font tag of #0013FF, then "00001111". String.replace marks every
     * occurrence, not just the first.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupHolder) {
            GroupHolder groupHolder = (GroupHolder) holder;
            // The group placeholder shows while the portrait loads or when it fails.
            Glide.with(context).load(messages.get(position).getImag()).apply(new RequestOptions().placeholder(R.mipmap.ic_group_cheat).centerCrop()).into(groupHolder.ivGroup);
            if (TextUtils.isEmpty(searchString)) {
                groupHolder.nameTextView.setText(Html.fromHtml(messages.get(position).getName()));
            } else {
                groupHolder.nameTextView.setText(Html.fromHtml(messages.get(position).getName().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
            }
            groupHolder.check.setChecked(messages.get(position).isCheck());
        } else if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;
            if (TextUtils.isEmpty(searchString)) {
                messageHolder.titleTextView.setText(Html.fromHtml(messages.get(position).getName()));
                messageHolder.contentTextView.setText(Html.fromHtml("手机号：" + messages.get(position).getPhone()));
                messageHolder.tvNumber.setText(Html.fromHtml("君办号：" + messages.get(position).getJunbanNumber()));
            } else {
                messageHolder.titleTextView.setText(Html.fromHtml(messages.get(position).getName().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
                messageHolder.contentTextView.setText(Html.fromHtml("手机号：" + messages.get(position).getPhone().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
                messageHolder.tvNumber.setText(Html.fromHtml("君办号：" + messages.get(position).getJunbanNumber().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
            }
            // The phone line stays visible only for relation type "1"; for every other type it is
            // hidden with GONE and takes no space.
            if (messages.get(position).getRelationType().equals("1")) {
                messageHolder.contentTextView.setVisibility(View.VISIBLE);
            } else {
                messageHolder.contentTextView.setVisibility(View.GONE);
            }
            Glide.with(context).load(messages.get(position).getImag()).into(messageHolder.ivHeader);
            // The check state is drawn as a background image here, unlike group rows, which use a
            // real CheckBox.
            if (messages.get(position).isCheck()) {
                messageHolder.check.setBackgroundResource(R.mipmap.icon_file_check_press);
            } else {
                messageHolder.check.setBackgroundResource(R.mipmap.icon_file_check_normal);
            }
        }
        // The position captured at bind time is what reaches the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onCheckConversation(position);
            }
        });
    }

    /**
     * Equals the list size, including 0 for an empty list.
     */
    @Override
    public int getItemCount() {
        if (messages.size() > 0) {
            return messages.size();
        }
        return 0;
    }
}
