/*
 * Lists contacts and groups that can be ticked, each entry backed by a SelectContactBean.
 * getItemViewType sends group conversations to GroupHolder with the recent-conversation layout and
 * every other entry to MessageHolder with the user-card layout. onBindViewHolder then fills the
 * avatar, name and check state for each kind, and highlights the search term when one is set. A
 * tap only reports the row's position to OnCheckConversationListener; the adapter never changes
 * isCheck itself, so a checkbox changes only after the data is updated and the row is bound again.
 */
package com.milelix.junbanshanghu.im.conversation.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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

public class UserCardAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Despite its name, EMPTY_ITEM is also the type of every entry that is not a group;
     * DEFAULT_ITEM marks groups.
     */
    private int EMPTY_ITEM = 0;
    private int DEFAULT_ITEM = 1;

    /**
     * Held by reference; setData swaps it without notifying, while refreshData also sets the
     * search term and notifies.
     */
    private List<SelectContactBean> messages;
    private FragmentActivity context;

    /**
     * ViewModelProviders.of(activity) returns the instance scoped to the hosting activity, shared
     * with anything else in it that asks for GroupViewModel.
     */
    private GroupViewModel groupViewModel;
    /**
     * Empty or null means plain text; otherwise each literal match is wrapped in a font tag using
     * color.
     */
    private String searchString = "";
    String color = "#0013FF";

    private OnCheckConversationListener clickListener;

    public UserCardAdater(List<SelectContactBean>  messageList, FragmentActivity context) {
        this.messages = messageList;
        this.context = context;
        groupViewModel = ViewModelProviders.of(context).get(GroupViewModel.class);
    }

    public void setOnItemClickListener(OnCheckConversationListener clickListener){
        this.clickListener = clickListener;

    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Only replaces the list; the caller has to trigger a notify for rows to reflect it.
     */
    public void setData(List<SelectContactBean>  messageList) {
        this.messages = messageList;
    }

    /**
     * Both fields are set before notifyDataSetChanged, so every rebind sees the new term and the
     * new list together.
     */
    public void refreshData(List<SelectContactBean>  messageList,String searchString){
        this.searchString = searchString;
        this.messages = messageList;
        notifyDataSetChanged();
    }



    @Override
    public int getItemViewType(int position) {
        // The type follows the entry's conversation: Group gives DEFAULT_ITEM and any other
        // conversation type gives EMPTY_ITEM.
        if (messages!=null && messages.size() == 0) {
            return EMPTY_ITEM;
        } else if (messages.get(position).getConversation().type == Conversation.ConversationType.Group){
            return DEFAULT_ITEM;
        }else {
            return EMPTY_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DEFAULT_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.forward_item_recent_conversation, parent, false);
            return new GroupHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.rv_item_user_card, parent, false);
            return new MessageHolder(v);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class rather than by view type, which works because each type
        // creates exactly one holder class.
        if (holder instanceof GroupHolder) {
            GroupHolder groupHolder = (GroupHolder) holder;
            // The group placeholder is shown while the image loads and is center-cropped like the
            // loaded image.
            Glide.with(context)
                    .load(messages.get(position).getImag())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_group_cheat).centerCrop())
                    .into(groupHolder.ivGroup);
            if (TextUtils.isEmpty(searchString)) {
                // Names pass through Html.fromHtml even with no term, so markup in a name is
                // rendered, not shown as text.
                groupHolder.nameTextView.setText(Html.fromHtml(messages.get(position).getName()));
            } else {
                groupHolder.nameTextView.setText(Html.fromHtml(messages.get(position).getName().replace(searchString, "<font color=\"" + color + "\">"+searchString+"</font>")));
            }

            // The checkbox mirrors isCheck on every bind, so a recycled row never keeps another
            // entry's tick.
            groupHolder.check.setChecked(messages.get(position).isCheck());

        } else if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;


            if (TextUtils.isEmpty(searchString)) {
                messageHolder.titleTextView.setText(Html.fromHtml(messages.get(position).getName()));
                messageHolder.contentTextView.setText(Html.fromHtml("手机号：" + messages.get(position).getPhone()));
                messageHolder.tvNumber.setText(Html.fromHtml("君办号：" + messages.get(position).getJunbanNumber()));
            } else {
                // Each of name, phone and number is searched separately; "君办号：" and "手机号：" are
                // joined outside replace, so the prefixes are never highlighted.
                messageHolder.titleTextView.setText(Html.fromHtml(messages.get(position).getName().replace(searchString, "<font color=\"" + color + "\">"+searchString+"</font>")));
                messageHolder.contentTextView.setText(Html.fromHtml("手机号：" + messages.get(position).getPhone().replace(searchString, "<font color=\"" + color + "\">"+searchString+"</font>")));
                messageHolder.tvNumber.setText(Html.fromHtml("君办号：" + messages.get(position).getJunbanNumber().replace(searchString, "<font color=\"" + color + "\">"+searchString+"</font>")));
            }
            // Only relationType "1" shows the phone line; any other value hides it even though its
            // text was set above. equals is called on the value, so relationType is expected to be
            // non-null.
            if (messages.get(position).getRelationType().equals("1")){
                messageHolder.contentTextView.setVisibility(View.VISIBLE);
            }else {
                messageHolder.contentTextView.setVisibility(View.GONE);
            }
            Glide.with(context)
                    .load(messages.get(position).getImag())
                    .into(messageHolder.ivHeader);
            messageHolder.check.setChecked(messages.get(position).isCheck());
        }

        // Set for both row kinds on every bind and passes the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCheckConversation(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A zero-size list yields no rows, so neither getItemViewType nor onBindViewHolder is
        // called for it.
        if (messages.size() > 0) {
            return messages.size();
        }else {
            return 0;
        }
    }

    /**
     * Views of a user row: name, phone line from tv_phone, number, avatar and checkbox.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {

        private TextView titleTextView, contentTextView, tvNumber;



        private ImageView ivHeader;
        CheckBox check;

        public MessageHolder(View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.contact_title);
            contentTextView = itemView.findViewById(R.id.tv_phone);
            tvNumber = itemView.findViewById(R.id.tv_number);
            ivHeader =  itemView.findViewById(R.id.iv_header_icon);
            check = itemView.findViewById(R.id.check);

        }
    }
    /**
     * Views of a group row: name, portrait and checkbox.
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
     * Receives the adapter position of the tapped row, for either row kind.
     */
    public interface OnCheckConversationListener{
        void onCheckConversation(int position);

    }


}
