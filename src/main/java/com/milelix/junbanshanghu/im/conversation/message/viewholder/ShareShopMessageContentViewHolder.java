/*
 * Shows a shared shop card. onBind parses the message's JSON data into an
 * ArroundPlaceBean.DataBean and uses it for the phone line, while the title, subtitle and image
 * come from the message content. Tapping tv_safe marks the message Readed at most once and always
 * redraws the list. Tapping the card posts a sticky ShopEvent that carries the parsed bean, then
 * starts SpotDetailActivity. The bean handed to the event is whatever the most recent onBind
 * parsed.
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

import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.ArroundPlaceBean;
import com.milelix.junbanshanghu.im.bean.ShopEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.other.SpotDetailActivity;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.SpUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

@EnableContextMenu
@MessageContentType(ShareShopMessageContent.class)
public class ShareShopMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    private int limitTime;

    @BindView(R.id.userCardPortraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.userCardNameTextView)
    TextView nameTextView;
    @BindView(R.id.userIdTextView)
    TextView userIdTextView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    private Disposable disposable;

    ShareShopMessageContent userCardMessageContent;
    /**
     * Replaced on every bind with the bean parsed from the message, so this initial empty instance
     * is only what a click sees before any bind.
     */
    ArroundPlaceBean.DataBean bean = new ArroundPlaceBean.DataBean();

    public ShareShopMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        String txt = (String) SpUtils.get(fragment.getActivity(), "imUserId", "");
        userCardMessageContent = (ShareShopMessageContent) message.message.content;
        // The shop details travel as a JSON string inside the message and are decoded here on each
        // bind.
        bean = GsonUtils.fromJson(userCardMessageContent.getDataJson(), ArroundPlaceBean.DataBean.class);
        nameTextView.setText(userCardMessageContent.getTitle());
        // Only the exact string "[]" hides the phone row. Any other value, null included, makes it
        // visible; for example "[]" gives GONE, while "010-1234" is shown. The subtitle is set the
        // same way in both branches.
        if (!"[]".equals(bean.getTel())) {
            userIdTextView.setText(userCardMessageContent.getSubTitle());
            phoneTextView.setText(bean.getTel());
            phoneTextView.setVisibility(View.VISIBLE);
        } else {
            userIdTextView.setText(userCardMessageContent.getSubTitle());
            phoneTextView.setVisibility(View.GONE);
        }
        GlideApp
                .with(fragment)
                .load(userCardMessageContent.getUrl())
                .transforms(new CenterCrop(), new RoundedCorners(10))
                .placeholder(R.mipmap.avatar_def)
                .into(portraitImageView);

    }

    @OnClick({R.id.tv_safe})
    public void onClickSafe(View view) {
        // Skips the update when the status is already Readed or Played, so the SDK is told about a
        // given message only once.
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Readed;

            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
         // Called outside the status check, so the list is redrawn even when nothing changed.
         adapter.notifyDataSetChanged();

    }


    @OnClick(R.id.contentLayout)
    void onUserCardClick() {
        Intent intent = new Intent(fragment.getContext(), SpotDetailActivity.class);
        // A sticky post stays held by EventBus, so a subscriber that registers after this call,
        // such as one in the activity started next, still receives the bean.
        EventBus.getDefault().postSticky(new ShopEvent("shop", "", bean));
        fragment.startActivity(intent);
    }
}
