/*
 * Binds a user-card bubble from UserCardMessageContent alone, with no ChatManager lookup, so it
 * always shows the data stored in the message. The optional phone and company rows hide when their
 * field is empty. The portrait, the name and the company link all open the person details for the
 * card's user id.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.message.UserCardMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.util.IMPersonDetailUtils;

/**
 * Card bubble (UserCardMessageContent): portrait, name, number, phone and company of the person;
 * a tap opens the person's details.
 */
@EnableContextMenu
@MessageContentType(UserCardMessageContent.class)
public class FoodYaoqingMessageViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.userCardNameTextView)
    TextView userCardNameTextView;
    @BindView(R.id.userIdTextView)
    TextView userIdTextView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAddressClick)
    TextView tvAddressClick;
    @BindView(R.id.userCardPortraitImageView)
    ImageView userCardPortraitImageView;

    public FoodYaoqingMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // Precondition: the message content must be a UserCardMessageContent, or this cast throws
        // ClassCastException.
        UserCardMessageContent content = (UserCardMessageContent) message.message.content;
        userCardNameTextView.setText(content.getName());
        GlideApp.with(fragment).load(content.getPortrait()).placeholder(R.mipmap.mine_header).into(userCardPortraitImageView);
        userIdTextView.setText(content.getUserId());
        // Visibility is set in both branches because recycled holders keep the previous row's
        // state. For example, a card without a phone bound after one with a phone must hide the
        // row again.
        if (TextUtils.isEmpty(content.getPhone())) {
            phoneTextView.setVisibility(View.GONE);
        } else {
            phoneTextView.setVisibility(View.VISIBLE);
            phoneTextView.setText("电话：" + content.getPhone());
        }
        if (TextUtils.isEmpty(content.getCompanyName())) {
            tvAddress.setVisibility(View.GONE);
            // The company text and its link hide and show together, so the link never appears
            // without a company.
            tvAddressClick.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddressClick.setVisibility(View.VISIBLE);
            tvAddress.setText(content.getCompanyName());
        }
        // One listener serves three views. It captures this bind's content, and each rebind
        // replaces it with the new card's id.
        View.OnClickListener open = v -> IMPersonDetailUtils.startActivity(fragment.getActivity(), content.getUserId());
        userCardPortraitImageView.setOnClickListener(open);
        userCardNameTextView.setOnClickListener(open);
        tvAddressClick.setOnClickListener(open);
    }
}
