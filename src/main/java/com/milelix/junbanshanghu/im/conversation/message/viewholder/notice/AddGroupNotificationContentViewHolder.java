/*
 * Renders the notice shown when members are added to a group. Binding clears the text and copies
 * the group id, invitee ids and inviter id out of the message content. It then resolves the
 * inviter's name, first from the local user database and, when that misses, from a user-detail
 * request. Once the name is known, a second request fetches the invitees' profiles, and the reply
 * writes either a "joined the group chat" line or an "X invited A、B joined" line. Both callbacks
 * drop their result when the holder has meanwhile been bound to another message.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder.notice;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.notification.AddGroupMemberNotificationContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.bean.GroupInforBean;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.NotificationMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

/**
 * The annotation ties this holder to AddGroupMemberNotificationContent messages. onBind casts the
 * content to that type, so any other content would throw ClassCastException.
 */
@MessageContentType(AddGroupMemberNotificationContent.class)
public class AddGroupNotificationContentViewHolder extends NotificationMessageContentViewHolder {

    @BindView(R.id.notificationTextView)
    TextView notificationTextView;
    private boolean fromSelf;
    public String groupId;
    public List<String> invitees;
    public String invitor = "";
    public String nickName="";
    public String name="";
    /**
     * Holds the message currently bound. The async callbacks compare their captured copy against
     * it to detect that the row was recycled.
     */
    private Message uiMessage;

    public AddGroupNotificationContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        // The base class binds first, and then this holder fills in the notification text.
        super.onBind(message,position);
        onBind(message);
    }

    protected void onBind(UiMessage message) {
        // Clearing first keeps a recycled row from showing the previous message's text while the
        // requests run, or for good if they fail.
        notificationTextView.setText("");
        fromSelf = ((NotificationMessageContent) message.message.content).fromSelf;
        uiMessage=message.message;
        AddGroupMemberNotificationContent content = (AddGroupMemberNotificationContent) message.message.content;
        groupId=content.groupId;
        invitees = content.invitees;
        invitor = content.invitor;
        // The local lookup comes first, and a hit skips the network request for the inviter's
        // name.
        ImUserBean imUserBean = DbController.getInstance(fragment.getActivity()).searchUserJunBanHere(invitor);
        if (imUserBean == null) {
            getPhone(invitor);
        } else {
            name = UpdateJunBanUserUtils.setGroupAliaName(imUserBean.getName(), imUserBean.getName(), groupId, invitor);
            extracted(invitees);
        }
    }

    private void getPhone(String userId) {
        // Captured so the callback can tell whether this holder still shows the same message when
        // the reply arrives.
        final Message boundMessage = uiMessage;
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + userId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(fragment.getContext()) {

            @Override
            public void onResult(UserDetailBean userDetailBean) {
                if (boundMessage != uiMessage) {
                    return;
                }
                // Only a response code of 1 goes on to the invitee lookup. Any other code, or a
                // failure, leaves the text view empty.
                if (1 == userDetailBean.getCode()) {
                    nickName = userDetailBean.getData().getNickname();
                    name = UpdateJunBanUserUtils.setGroupAliaName(nickName, nickName, groupId, invitor);
                    extracted(invitees);
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    // Loads the invitees' profiles and shows who joined the group
    private void extracted(List<String> ids) {
        // Builds the id list newest-first with a trailing comma. For example, invitees [a, b] give
        // "b,a,", and an empty list gives an empty suffix.
        String instr="";
        for (String id : ids) {
            instr=id+","+instr;
        }
        final Message boundMessage = uiMessage;
        RetrofitManager.sendGetRequest(CommonService.listInId + instr, GroupInforBean.class, new RetrofitManager.AbstractResultHandler<GroupInforBean>(fragment.getActivity()) {

            @Override
            public void onResult(GroupInforBean groupInforBean) {
                if (boundMessage != uiMessage) {
                    return;
                }
                Log.e("groupInforBean","groupInforBean==="+groupInforBean.getData().size());
                StringBuilder builder=new StringBuilder();
                // A single invitee equal to the inviter means the user joined on their own. The
                // text then says "... joined the group chat" instead of listing invitees.
                if (invitees.size()==1&&invitees.get(0).equals(invitor)) {
                    // The current user sees "you joined the group chat", and everyone else sees
                    // the resolved inviter name.
                    if (ChatManager.Instance().getUserId().equals(invitor)){
                        builder.append("你加入了群聊");
                    }else{
                        builder.append(name);
                        builder.append("加入了群聊");
                    }
                    notificationTextView.setText(builder.toString());
                }else{
                    if (fromSelf) {
                        builder.append("您邀请 ");
                    }else{
                        builder.append(name);
                        builder.append("邀请 ");
                    }
                    if (invitees != null) {
                        // Names come from the profile reply in its order, not from invitees. The
                        // current user is shown as "you", and each name is followed by the "、"
                        // separator.
                        for (GroupInforBean.DataBean dataBean : groupInforBean.getData()) {
                            if (dataBean.getId().equals(ChatManager.Instance().getUserId())) {
                                builder.append("您");
                            }else{
                                builder.append(dataBean.getNickname());
                            }
                            builder.append("、");
                        }
                    }
                    // Removes the last "、". When the reply has no entries, it removes the trailing
                    // space of the prefix instead.
                    builder.deleteCharAt(builder.length() - 1);
                    builder.append(" 加入了群聊");
                    notificationTextView.setText(builder.toString());
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Returns true for every message and tag.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return true;
    }

}
