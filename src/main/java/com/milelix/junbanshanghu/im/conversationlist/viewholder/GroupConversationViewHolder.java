package com.milelix.junbanshanghu.im.conversationlist.viewholder;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.NullGroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lqr.emoji.MoonUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.ConversationInfoType;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.base.ChatManagerHolder;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.conversation.Draft;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered for Group conversations; the context menu is enabled through the annotation.
 */
@ConversationInfoType(line = 0, type = Conversation.ConversationType.Group)
@EnableContextMenu
public class GroupConversationViewHolder extends ConversationViewHolder {

    public GroupConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);

    }

    @Override
    protected void onBindConversationInfo(ConversationInfo info) {
        // When the first lookup returns a NullGroupInfo, the same lookup runs again with true.
        GroupInfo groupInfo = ChatManagerHolder.gChatManager.getGroupInfo(info.conversation.target, false);
        if (groupInfo instanceof NullGroupInfo) {
            groupInfo = ChatManagerHolder.gChatManager.getGroupInfo(info.conversation.target, true);
        }
        String name;
        String portrait = null;
        if (groupInfo != null) {
            name = groupInfo.name;
            portrait = groupInfo.portrait;
        } else {
            // With no group info, a fixed name is shown and the portrait falls through to the
            // generated grid below.
            name = "群聊";
        }
        if (TextUtils.isEmpty(portrait)) {
            // A grid portrait of size 60 is built from the group id only when the group has no
            // portrait of its own.
            portrait = ImageUtils.getGroupGridPortrait(fragment.getContext(), info.conversation.target, 60);
        }
        Log.e("portrait", "portrait==" + portrait);
        GlideApp
                .with(fragment)
                .load(portrait)
                .placeholder(R.mipmap.ic_group_cheat)
                .transforms(new CenterCrop(), new RoundedCorners(UIUtils.dip2Px(fragment.getContext(), 4)))
                .into(portraitImageView);
        nameTextView.setText(name);
        // Group rows always hide tv_content.
        tv_content.setVisibility(View.GONE);
        // The marker shows only for groupType "1". If extra is empty, or has no groupType key (a
        // JSONException), the marker's visibility is not touched and keeps whatever the recycled
        // row last had.
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.extra)) {
            try {
                JSONObject jsonObject = new JSONObject(groupInfo.extra);
                String groupType = jsonObject.getString("groupType");
                if (groupType.equals("1")) {
                    iv_stranger.setVisibility(View.VISIBLE);
                } else {
                    iv_stranger.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A non-empty draft takes precedence over the last message and the unread prompts.
        Draft draft = Draft.fromDraftJson(info.draft);
        if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
            MoonUtils.identifyFaceExpression(fragment.getActivity(), contentTextView, draft.getContent(), 0);
            promptTextView.setText("[草稿]");
            setViewVisibility(R.id.promptTextView, View.VISIBLE);
            setViewVisibility(R.id.contentTextView, View.VISIBLE);
        } else {
            if (info.unreadCount != null) {
                Log.e("", "");
                if (info.unreadCount.unreadMentionAll > 0 || info.unreadCount.unreadMention > 0) {
                    promptTextView.setText("[有人@我]");
                    promptTextView.setVisibility(View.VISIBLE);
                } else {
                    promptTextView.setVisibility(View.GONE);
                }
                // This check runs after the mention check, so when there are unread notices and
                // mentions, the notice text wins.
                if (info.unreadCount.unreadNotice != 0) {
                    promptTextView.setText("[群公告]");
                    promptTextView.setVisibility(View.VISIBLE);
                }
            }
            setViewVisibility(R.id.contentTextView, View.VISIBLE);
            if (info.lastMessage != null && info.lastMessage.content != null) {
                final Message lastMessage = info.lastMessage;
                if (info.conversation.type == Conversation.ConversationType.Group) {
                    GroupViewModel groupViewModel = ViewModelProviders.of(fragment).get(GroupViewModel.class);
                    // The sender is compared with the stored "imUserId" turned into a string. Only
                    // the current user's own messages take the synchronous path.
                    if (info.lastMessage.sender.equals(SpUtils.get(fragment.getActivity(), "imUserId", "") + "")) {
                        // Own message: prefix with the group alias, or the stored nickname when no alias is set
                        GroupMember groupMember = ChatManager.Instance().getGroupMember(info.conversation.target, ChatManager.Instance().getUserId());
                        String senderName = TextUtils.isEmpty(groupMember.alias) ? SpUtils.getString(fragment.getActivity(), "nickName", "") : groupMember.alias;
                        String format;
                        // Notification messages show their digest without a sender prefix.
                        if (lastMessage.content instanceof NotificationMessageContent) {
                            format = lastMessage.digest();
                        } else {
                            format = senderName + ":" + lastMessage.digest();
                        }

                        contentTextView.setText(Html.fromHtml("<font color='#999999'>" + format + "</font>"));

                    } else {
                        if (info.lastMessage.content instanceof NotificationMessageContent) {
                            String format = lastMessage.digest();
                            contentTextView.setText(Html.fromHtml("<font color='#999999'>" + format + "</font>"));
                        } else {
                            // The sender name arrives asynchronously. The observer is tied to the
                            // activity's lifecycle and ignores the value once this holder shows
                            // another conversation.
                            getPhone(info.lastMessage.sender).observe(fragment.getActivity(), s -> {
                                if (info != conversationInfo) {
                                    return;
                                }
                                String format;
                                format = s + ":" + lastMessage.digest();

                                contentTextView.setText(Html.fromHtml("<font color='#999999'>" + format + "</font>"));
                            });
                        }
                    }
                }

                // Only Sending and Send_Failure show a status icon; every other status hides it.
                switch (lastMessage.status) {
                    case Sending:
                        statusImageView.setVisibility(View.VISIBLE);
                        statusImageView.setImageResource(R.mipmap.ic_sending);
                        break;
                    case Send_Failure:
                        statusImageView.setVisibility(View.VISIBLE);
                        statusImageView.setImageResource(R.mipmap.img_error);
                        break;
                    default:
                        statusImageView.setVisibility(View.GONE);
                }
            } else {
                contentTextView.setText("");
            }
        }
    }

    /**
     * Returns LiveData that gets a value later. The local user table is tried first, then the
     * server. postValue delivers the value on the main thread.
     */
    private MutableLiveData<String> getPhone(String uid) {
        MutableLiveData<String> result = new MutableLiveData<>();
        GroupMember groupMember = ChatManager.Instance().getGroupMember(conversationInfo.conversation.target, uid);
        ImUserBean imUserBean = DbController.getInstance(fragment.getActivity()).searchUserJunBanHere(uid);
        if (imUserBean == null) {
            RetrofitManager.sendGetRequest(CommonService.oneByImUserId + uid, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(fragment.getContext()) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onAfterFailure() {

                }

                @Override
                public void onResult(UserDetailBean data) {
                    // Only code 1 posts a value. On any other code or on failure nothing is
                    // posted, so the observer never sets the content text.
                    if (1 == data.getCode()) {
                        String name = data.getData().getNickname();
                        String groupName = UpdateJunBanUserUtils.setGroupAliaName(name, name, conversationInfo.conversation.target, uid);
                        result.postValue(groupName);
                    }

                }
            });
        } else {
            String name = UpdateJunBanUserUtils.setGroupAliaName(imUserBean.getName(), imUserBean.getName(), conversationInfo.conversation.target, uid);
            result.postValue(name);
        }

        return result;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(fragment.getActivity(), ConversationActivity.class);

        // Group chats open with empty name, phone, image and uid extras; only the conversation is
        // passed.
        intent.putExtra("conversation", conversationInfo.conversation);
        intent.putExtra("name", "");
        intent.putExtra("phone", "");
        intent.putExtra("image", "");
        intent.putExtra("uid", "");
        fragment.startActivity(intent);
    }
}
