/*
 * Renders the notice for a newly created group and lets the user name the group from it. Binding
 * resolves the creator's name from the local database or a user-detail request. It then fetches
 * the member profiles and writes "X invited A、B joined the group chat." followed by a blue "Give
 * this group chat a name." line as HTML. Tapping the text starts SetGroupNameUtils for the
 * conversation target and posts the chosen name on EventBus. Async replies are dropped when the
 * holder has been rebound to another message.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder.notice;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.notification.CreateGroupNotificationContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.bean.GroupInforBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.NotificationMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.group.SetGroupNameUtils;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@MessageContentType(CreateGroupNotificationContent.class)
public class CreateGroupNotificationContentViewHolder extends NotificationMessageContentViewHolder {

    @BindView(R.id.notificationTextView)
    TextView notificationTextView;
    private boolean fromSelf;
    public String groupId;
    public List<String> invitees;
    public String invitor = "";
    public String nickName = "";
    public String name = "";
    /**
     * Holds the message currently bound. The callbacks check it for recycling, and onClick reads
     * the conversation target from it.
     */
    private Message uiMessage;
    private String groupName = "";

    public CreateGroupNotificationContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        onBind(message);
    }

    protected void onBind(UiMessage message) {
        // Clearing first keeps a recycled row from showing the previous message's text while the
        // requests run, or for good if they fail.
        notificationTextView.setText("");
        fromSelf = ((NotificationMessageContent) message.message.content).fromSelf;
        uiMessage = message.message;
        CreateGroupNotificationContent content = (CreateGroupNotificationContent) message.message.content;
        groupId = content.groupId;
        // The group members are treated as invitees and the creator as inviter, so the same
        // name-then-profiles flow used for added members applies.
        invitees = content.groupMembers;
        invitor = content.creator;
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
                // Only a response code of 1 goes on to the member lookup. Any other code, or a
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

    // Loads the members' profiles and shows who was invited, skipping the creator
    private void extracted(List<String> ids) {
        // Builds the id list newest-first with a trailing comma. For example, members [c, x, y]
        // give "y,x,c,".
        String instr = "";
        for (String id : ids) {
            instr = id + "," + instr;
        }
        final Message boundMessage = uiMessage;
        RetrofitManager.sendGetRequest(CommonService.listInId + instr, GroupInforBean.class, new RetrofitManager.AbstractResultHandler<GroupInforBean>(fragment.getActivity()) {

            @Override
            public void onResult(GroupInforBean groupInforBean) {
                if (boundMessage != uiMessage) {
                    return;
                }
                Log.e("groupInforBean", "groupInforBean===" + groupInforBean.getData().size());
                StringBuilder builder = new StringBuilder();
                // The prefix says "You invited " for the creator's own notice. Otherwise it is the
                // creator's name followed by " invited ".
                if (fromSelf) {
                    builder.append("您邀请 ");
                } else {
                    builder.append(name);
                    builder.append(" 邀请 ");
                }
                if (invitees != null) {
                    for (GroupInforBean.DataBean dataBean : groupInforBean.getData()) {
                        // The current user is left out when they are the creator, because the
                        // prefix already says "you". Otherwise they are shown as "you".
                        if (dataBean.getId().equals(ChatManager.Instance().getUserId())) {
                            if (fromSelf)
                                continue;
                            builder.append("您");
                        } else if (dataBean.getId().equals(invitor)) {
                            continue;
                        } else {
                            builder.append(dataBean.getNickname());
                        }
                        builder.append("、");
                    }
                }
                // Drops the last "、". If every profile was skipped, it drops the space after the
                // prefix instead.
                builder.deleteCharAt(builder.length() - 1);
                builder.append("加入群聊。").append("<font color='#0013FF'>给这个群聊起个名字。</font>");
                // Html.fromHtml is needed so the font tag renders the trailing text in blue
                // instead of appearing as literal markup.
                notificationTextView.setText(Html.fromHtml(builder.toString()));
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @OnClick(R.id.notificationTextView)
    public void onClick(View view) {
        // The bound message's conversation target is passed as the group to rename. The callback
        // broadcasts the new name as a "setGroupName" MsgEvent and keeps it in groupName.
        new SetGroupNameUtils(uiMessage.conversation.target, fragment.getActivity(), new SetGroupNameUtils.OnSetGroupNameListener() {
            @Override
            public void setGroupName(String groupName1) {
                EventBus.getDefault().post(new MsgEvent("setGroupName", groupName1));
                groupName = groupName1;
            }
        });
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return true;
    }

}
