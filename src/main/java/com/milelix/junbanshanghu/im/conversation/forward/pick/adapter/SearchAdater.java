/*
 * Binds a RecyclerView of SelectContactBean search results for picking forward targets, with one
 * layout for group conversations and another for person rows. Person rows add two optional lines,
 * a phone and a name, taken from the bean's contact; each line shows only when that contact exists
 * and the value is non-empty. refreshData swaps the list and the search string and redraws
 * everything. When the string is non-empty, every occurrence in the name, phone, number and the
 * two contact values is colored through font tags and Html.fromHtml. Taps are reported by position
 * through OnCheckConversationListener, and checked state is read from each bean's isCheck on every
 * bind.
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

public class SearchAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * EMPTY_ITEM is the view type for all non-group entries and for an empty list; DEFAULT_ITEM
     * marks group conversations.
     */
    private int EMPTY_ITEM = 0;
    private int DEFAULT_ITEM = 1;

    private List<SelectContactBean> messages;
    private FragmentActivity context;
    private GroupViewModel groupViewModel;

    private OnCheckConversationListener clickListener;// 建立核心的接口

    public SearchAdater(List<SelectContactBean> messages, FragmentActivity context) {
        this.messages = messages;
        this.context = context;
        groupViewModel = ViewModelProviders.of(context).get(GroupViewModel.class);
    }

    // 建立一个对外调用的方法
    public void setOnItemClickListener(OnCheckConversationListener listener) {
        // Must be set before the first tap, because the click handler calls it without a null
        // check.
        this.clickListener = listener;
    }


    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, which returns NO_ID because stable ids are not turned
        // on here.
        return super.getItemId(position);
    }

    /**
     * Replaces the list without notifying, so the caller must trigger a notify itself before the
     * view reflects the new entries.
     */
    public void setData(List<SelectContactBean> messages) {
        this.messages = messages;
    }
    private String searchString = "";
    String color = "#0013FF";

    /**
     * Passing an empty searchString after a search removes all highlighting on the redraw that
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
            // Conversation type alone picks the layout: Group gives DEFAULT_ITEM and anything else
            // gives EMPTY_ITEM. Every entry must have a non-null conversation.
            if (messages.get(position).getConversation().type == Conversation.ConversationType.Group) {
                return DEFAULT_ITEM;
            }
        }
        return EMPTY_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == DEFAULT_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.forward_item_recent_conversation, parent, false);
            return new GroupHolder(view);
        }
        // Person rows use the all-results layout, which holds the two extra contact lines that
        // MessageHolder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.pick_item_all_list_search, parent, false);
        return new MessageHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GroupHolder) {
            GroupHolder groupHolder = (GroupHolder) holder;
            // Group avatars show the group placeholder while loading or on failure, and are
            // center-cropped to the portrait view.
            Glide.with(context).load(messages.get(position).getImag()).apply(new RequestOptions().placeholder(R.mipmap.ic_group_cheat).centerCrop()).into(groupHolder.ivGroup);
            if (TextUtils.isEmpty(searchString)) {
                groupHolder.nameTextView.setText(Html.fromHtml(messages.get(position).getName()));
            } else {
                groupHolder.nameTextView.setText(Html.fromHtml(
                        messages.get(position).getName()
                        .replace(searchString,
                                "<font color=\"" + color + "\">"
                                        + searchString
                                        + "</font>")));
            }

            // Set on every bind so a recycled CheckBox does not keep the previous row's checked
            // state.
            groupHolder.check.setChecked(messages.get(position).isCheck());

        } else if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;
            messageHolder.tvPhone.setVisibility(View.VISIBLE);
            messageHolder.tvName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(searchString)) {
                messageHolder.titleTextView.setText(Html.fromHtml(messages.get(position).getName()));
                Log.e("messages","messages====="+ messages.get(position).getName());
                messageHolder.contentTextView.setText(Html.fromHtml("手机号：" + messages.get(position).getPhone()));
                messageHolder.tvNumber.setText(Html.fromHtml("君办号：" + messages.get(position).getJunbanNumber()));
                // With no contact, the else branch hides both extra lines. With a contact, each
                // line is hidden on its own when its value is empty; for example, a phone with no
                // name shows only the phone line.
                if (messages.get(position).getContact()!=null){
                    if (TextUtils.isEmpty(messages.get(position).getContact().getDummyPhone())){
                        // Lines are reset to VISIBLE before binding, so a recycled holder
                        // that hid one shows it again when the next entry has data.
                        messageHolder.tvPhone.setVisibility(View.GONE);
                    }else {
                        messageHolder.tvPhone.setText(Html.fromHtml("电话：" + messages.get(position).getContact().getDummyPhone()));
                    }
                    if (TextUtils.isEmpty(messages.get(position).getContact().getDummyName())){
                        messageHolder.tvName.setVisibility(View.GONE);
                    }else {
                        messageHolder.tvName.setText(Html.fromHtml("姓名：" + messages.get(position).getContact().getDummyName()));
                    }
                }else {
                    messageHolder.tvPhone.setVisibility(View.GONE);
                    messageHolder.tvName.setVisibility(View.GONE);
                }
            } else {
                messageHolder.titleTextView.setText(Html.fromHtml(
                        messages.get(position).getName()
                                .replace(searchString,
                                        "<font color=\"" + color + "\">"
                                                + searchString
                                                + "</font>")));
                // The label is joined after replace runs on the value alone, so only the value is
                // searched and the label is never colored; the same holds for the number and the
                // two contact lines below.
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
                // Same show and hide rules as the unsearched branch, but any non-empty contact
                // value also gets the search string highlighted.
                if (messages.get(position).getContact()!=null){
                    if (TextUtils.isEmpty(messages.get(position).getContact().getDummyPhone())){
                        messageHolder.tvPhone.setVisibility(View.GONE);
                    }else {
                        // Dummy phone "5678" with search "67" shows the label, 5, a colored 67,
                        // then 8.
                        messageHolder.tvPhone.setText(Html.fromHtml("电话："+
                                messages.get(position).getContact().getDummyPhone()
                                .replace(searchString,
                                        "<font color=\"" + color + "\">"
                                                + searchString
                                                + "</font>")));
                    }
                    if (TextUtils.isEmpty(messages.get(position).getContact().getDummyName())){
                        messageHolder.tvName.setVisibility(View.GONE);
                    }else {
                        messageHolder.tvName.setText(Html.fromHtml("姓名："+
                                messages.get(position).getContact().getDummyName()
                                .replace(searchString,
                                        "<font color=\"" + color + "\">"
                                                + searchString
                                                + "</font>")));
                    }
                }else {
                    // A missing contact hides both extra lines, so a holder recycled from a row
                    // with a contact does not show that row's values.
                    messageHolder.tvPhone.setVisibility(View.GONE);
                    messageHolder.tvName.setVisibility(View.GONE);
                }

            }
            // The person avatar is loaded without a placeholder, so it stays blank until the image
            // arrives.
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
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCheckConversation(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list; the list itself must not be null.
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
     * Caches the person row's views, including the two contact lines that onBindViewHolder shows
     * or hides per entry.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView contentTextView;
        private TextView tvNumber;
        private TextView tvPhone;
        private TextView tvName;
        private ImageView ivHeader;
        ImageView check;

        public MessageHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.contact_title);
            contentTextView = (TextView) itemView.findViewById(R.id.tv_phone);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            // The contact's phone and name lines, separate from the account phone shown in
            // contentTextView.
            tvPhone = (TextView) itemView.findViewById(R.id.tv_dumpphone);
            tvName = (TextView) itemView.findViewById(R.id.tv_dumpname);
            ivHeader = itemView.findViewById(R.id.iv_header_icon);
            check = itemView.findViewById(R.id.check);
        }
    }

    // 核心接口
    public interface OnCheckConversationListener {
        void onCheckConversation(int position);
    }
}
