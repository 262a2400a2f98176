/*
 * Shows a shared image-and-text message as a card with a rounded thumbnail, title and content
 * text. Both tap targets open ImWebActivity with the message URL. Tapping tv_safe first marks the
 * message Readed locally, redraws the list and reports it as played to ChatManager. The content
 * layout click passes a fixed title. userCardMessageContent is set in onBind, so both handlers
 * depend on a bind having happened first.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.ImageTextMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.ImWebActivity;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

import io.reactivex.disposables.Disposable;

@EnableContextMenu
@MessageContentType(ImageTextMessageContent.class)
public class ShareMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    private int limitTime;

    /**
     * These hide the superclass fields of the same name; this class's code uses the card's own
     * image and name views.
     */
    @BindView(R.id.userCardPortraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.userCardNameTextView)
    TextView nameTextView;
    @BindView(R.id.userIdTextView)
    TextView userIdTextView;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    private Disposable disposable;

    ImageTextMessageContent userCardMessageContent;

    public ShareMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // The cast relies on @MessageContentType routing only ImageTextMessageContent here.
        userCardMessageContent = (ImageTextMessageContent) message.message.content;
        nameTextView.setText(userCardMessageContent.getTitle());
        userIdTextView.setText(userCardMessageContent.getContent());
        GlideApp
                .with(fragment)
                .load(userCardMessageContent.getThumbnail())
                .transforms(new CenterCrop(), new RoundedCorners(10))
                .placeholder(R.mipmap.avatar_def)
                .into(portraitImageView);


    }

    @OnClick({R.id.tv_safe})
    public void onClickSafe(View view) {

        // The status is changed locally before notifyDataSetChanged, so the redraw already
        // reflects Readed. setMediaMessagePlayed then reports the same message id to the SDK.
        message.message.status = MessageStatus.Readed;
        // notifyDataSetChanged rebinds every visible row, not only this one.
        adapter.notifyDataSetChanged();
        ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);

        Intent intent = new Intent(fragment.getContext(), ImWebActivity.class);
        intent.putExtra("title", userCardMessageContent.getTitle());
        intent.putExtra("url", userCardMessageContent.getUrl());
        fragment.startActivity(intent);
    }


    @OnClick(R.id.contentLayout)
    void onUserCardClick() {

        Intent intent = new Intent(fragment.getContext(), ImWebActivity.class);
        // The title extra is the fixed string "titleShare", not the message title used by the
        // other handler.
        intent.putExtra("title", "titleShare");
        intent.putExtra("url", userCardMessageContent.getUrl());
        fragment.startActivity(intent);
    }
}
