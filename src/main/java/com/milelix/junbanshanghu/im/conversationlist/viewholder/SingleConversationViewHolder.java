/*
 * Fills in a one-to-one conversation row: the draft or last-message text, the send status, and the
 * peer's name and avatar. The peer's details come from a local user table when present, otherwise
 * from a server request whose result is saved to that table. Binding is posted as a message to a
 * Handler and runs later, not inside the bind call. The phone, name, avatar and number fields are
 * shared by both lookup paths and read by onClick when the conversation is opened.
 */
package com.milelix.junbanshanghu.im.conversationlist.viewholder;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lqr.emoji.MoonUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.ConversationInfoType;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.Draft;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.im.utils.WfcTextUtils;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@ConversationInfoType(line = 0, type = Conversation.ConversationType.Single)
@EnableContextMenu
public class SingleConversationViewHolder extends ConversationViewHolder {

    private List<String> userIds = new ArrayList<>();
    /**
     * These start as empty strings and change only on a cache hit or a successful fetch; until
     * then onClick passes whatever they last held.
     */
    private String phones = "";
    private String name = "";
    private String image = "";
    private String uid = "";
    private String junBanNumber = "";
    private String nickName = "";
    private String sex = "";
    private String contactId = "";
    private String myContactFlag = "";

    public SingleConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    // Binds the conversation from a posted message: cached user data is used when present, otherwise it is fetched
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 0 is handled, which is the only code onBindConversationInfo sends.
            if (msg.what == 0) {
                ConversationInfo conversationInfo1 = (ConversationInfo) msg.obj;
                // The local table is searched by the conversation target, the same id that
                // getPhone uses as the row key when it saves.
                ImUserBean imUserBean = DbController.getInstance(fragment.getActivity()).searchUserJunBanHere(conversationInfo1.conversation.target);
                // Content does not depend on the peer lookup, so it is filled before the name and
                // avatar in both the cached and uncached cases.
                setContent(conversationInfo1);
                if (imUserBean == null) {
                    getPhone(conversationInfo1);
                } else {
                    // Loads the cached avatar with a default placeholder and crops it to a square
                    // with 4dp rounded corners.
                    GlideApp.with(fragment).
                            load(imUserBean.getAvatarPath())
                            .placeholder(R.mipmap.avatar_def)
                            .transforms(new CenterCrop(), new RoundedCorners(UIUtils.dip2Px(fragment.getContext(), 4)))
                            .into(portraitImageView);
                    phones = imUserBean.getPhone();
                    image = imUserBean.getAvatarPath();
                    junBanNumber = imUserBean.getJunbanNum();
                    name = imUserBean.getName();
                    // Names longer than 10 characters keep their first 10 plus "...": a
                    // 12-character name shows as 10 characters and the dots.
                    if (name.length() > 10) {
                        nameTextView.setText(name.subSequence(0, 10) + "...");
                    } else {
                        nameTextView.setText(name);
                    }
                }
            }
        }
    };

    @Override
    protected void onBindConversationInfo(ConversationInfo conversationInfo) {
        // The ConversationInfo rides in the message's obj field, and the handler casts it back.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = conversationInfo;
        handler.sendMessage(msg);
    }

    private void setContent(ConversationInfo conversationInfo) {
        // A draft with non-empty content takes priority over the last message; only when there is
        // none do the mention prompt and digest below apply.
        Draft draft = Draft.fromDraftJson(conversationInfo.draft);
        if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
            // Safe mode "0" shows the draft text itself. Any other value shows a fixed
            // unread-notice string in its place, so the draft text is not displayed.
            if (draft.getSafeMode().equals("0")) {
                MoonUtils.identifyFaceExpression(fragment.getActivity(), contentTextView, draft.getContent(), 0);
            } else {
                MoonUtils.identifyFaceExpression(fragment.getActivity(), contentTextView, "您有新的未读消息", 0);
            }
            setViewVisibility(R.id.promptTextView, View.VISIBLE);
            setViewVisibility(R.id.contentTextView, View.VISIBLE);

        } else {
            // The mention prompt shows if either the mention or the mention-all count is above
            // zero. When unreadCount is null, the prompt's visibility is left as it was.
            if (conversationInfo.unreadCount != null) {
                if (conversationInfo.unreadCount.unreadMentionAll > 0 || conversationInfo.unreadCount.unreadMention > 0) {
                    promptTextView.setText("[有人@我]");
                    promptTextView.setVisibility(View.VISIBLE);
                } else {
                    promptTextView.setVisibility(View.GONE);
                }
            }
            setViewVisibility(R.id.contentTextView, View.VISIBLE);
            if (conversationInfo.lastMessage != null && conversationInfo.lastMessage.content != null) {
                cn.wildfirechat.message.Message lastMessage = conversationInfo.lastMessage;
                String digest = lastMessage.digest();
                // Sending and failed messages get their own icon, and every other status hides it.
                // The icon is left unchanged in the draft branch and when there is no last
                // message.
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
                // Any digest that contains this substring anywhere is replaced by the fixed label.
                if (digest.contains("名片")) {
                    digest = "[名片]";
                }
                // HTML in the digest is turned into plain text before emoji codes are turned into
                // images.
                CharSequence digestStr = WfcTextUtils.htmlToText(digest);
                MoonUtils.identifyFaceExpression(fragment.getActivity(), contentTextView, digestStr.toString(), 0);
            } else {
                contentTextView.setText("");
            }
        }

    }

    /**
     * Requests the peer's details by appending the conversation target to the user endpoint. The
     * callback updates the row and saves a row to the local user table.
     */
    private void getPhone(ConversationInfo conversationInfo) {

        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + conversationInfo.conversation.target, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(fragment.getContext()) {
            // The before and failure hooks are empty, so on failure the row keeps its placeholder
            // avatar and earlier name.
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(UserDetailBean data) {
                // The holder may have been bound to another conversation meanwhile.
                if (SingleConversationViewHolder.this.conversationInfo == null
                        || !TextUtils.equals(conversationInfo.conversation.target, SingleConversationViewHolder.this.conversationInfo.conversation.target)) {
                    return;
                }
                // Only code 1 is processed; any other code leaves the fields and the views
                // unchanged.
                if (1 == data.getCode()) {
                    phones = data.getData().getPhone();
                    image = data.getData().getAvatarUrl();
                    junBanNumber = data.getData().getJunbanNumber();
                    sex = data.getData().getSex();
                    nickName = data.getData().getNickname();
                    // requireNonNull throws if the fragment is no longer attached to an activity
                    // when the reply arrives.
                    GlideApp.with(Objects.requireNonNull(fragment.getActivity())).
                            load(image)
                            .placeholder(R.mipmap.avatar_def)
                            .transforms(new CenterCrop(), new RoundedCorners(UIUtils.dip2Px(fragment.getActivity(), 4)))
                            .into(portraitImageView);
                    // A non-empty contact alias wins. Otherwise the nickname is used, as it is
                    // when there is no contact at all: alias "A" with nickname "B" shows "A", and
                    // an empty alias shows "B".
                    if (data.getData().getContact() != null) {
                        if (TextUtils.isEmpty(data.getData().getContact().getDummyName())) {
                            name = nickName;
                        } else {
                            name = data.getData().getContact().getDummyName();
                        }
                    } else {
                        name = nickName;
                    }

                    // This path keeps only the first 9 characters: a 12-character name shows 9
                    // characters and "...", unlike the 10 kept on the cached path.
                    if (name.length() > 10) {
                        nameTextView.setText(name.subSequence(0, 9) + "...");
                    } else {
                        nameTextView.setText(name);
                    }
                    ImUserBean imUserBean = new ImUserBean();
                    // Content is set again after the fetch, rebuilding the text for the same
                    // conversation.
                    setContent(conversationInfo);
                    imUserBean.setName(name);
                    imUserBean.setPhone(phones);
                    imUserBean.setAvatarPath(image);
                    imUserBean.setUserType("1");
                    imUserBean.setJunbanNum(junBanNumber);
                    imUserBean.setSex(sex);
                    // Saved under the conversation target, so the next bind of this conversation
                    // finds it in the table and skips the request.
                    imUserBean.setUserId(conversationInfo.conversation.target);
                    imUserBean.setNickName(nickName);
                    DbController.getInstance(fragment.getActivity()).insertUserJunBan(imUserBean);
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens the conversation with the peer details gathered by whichever lookup last filled
        // the fields.
        StartConversationUtils.sendMessage(junBanNumber, name, phones, image, conversationInfo.conversation, fragment.getActivity());
    }


}
