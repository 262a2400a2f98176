/*
 * Notification, type 2003 and persisted, that an owner or administrator refused contacts invited
 * into a group by ivId. It carries the refusing operator, the group, the inviter and the invitee
 * list. encode and decode map these to JSON keys o, g, n and ms in binaryContent, and parcelling
 * appends the same four in that order after base data. formatNotification looks up both users and
 * the group through ChatManager and builds markup text from the viewer's role.
 */
package cn.wildfirechat.message.notification;

import android.os.Parcel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：群邀请处理通知（拒绝他人进群请求）
 */
@ContentTag(type = 2003, flag = PersistFlag.Persist)
public class GroupInviteRefuseMessageContent extends NotificationMessageContent {
    public String operatorId;
    public String groupId;
    public String ivId;
    public List<String> invitees;

    public String getIvId() {
        return ivId == null ? "" : ivId;
    }

    public void setIvId(String ivId) {
        this.ivId = ivId;
    }

    public String getOperatorId() {
        return operatorId == null ? "" : operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getGroupId() {
        return groupId == null ? "" : groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns a new empty list when the field is unset, so adding to that list does not change the
     * field.
     */
    public List<String> getInvitees() {
        return invitees == null ? new ArrayList<>() : invitees;
    }

    public void setInvitees(List<String> invitees) {
        this.invitees = invitees;
    }

    @Override
    public String formatNotification(Message message) {
        // The three lookups are used without null checks, so each must return an object.
        // groupInfo.owner is also dereferenced in the second branch.
        UserInfo ivUserInfo = ChatManager.Instance().getUserInfo(ivId, false);
        UserInfo opUserInfo = ChatManager.Instance().getUserInfo(operatorId, false);
        GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(groupId, false);
        if (opUserInfo.uid.equals(ChatManager.Instance().getUserId())) {
            return "你已拒绝 <font color='#0013FF'>" + ivUserInfo.name + "</font> 邀请的联系人入群";
        } else if (ivUserInfo.uid.equals(ChatManager.Instance().getUserId())) {
            if (groupInfo.owner.equals(operatorId)) {
                return "群主 <font color='#0013FF'>" + opUserInfo.name + "</font> 已拒绝您邀请的联系人入群";
            } else {
                return "群管理员 <font color='#0013FF'>" + opUserInfo.name + "</font> 已拒绝您邀请的联系人入群";
            }
        } else {
            if (opUserInfo.uid.equals(groupInfo.owner)) {
                return "群主 <font color='#0013FF'>" + opUserInfo.name + "</font> 已拒绝<font color='#0013FF'>" + ivUserInfo.name + "</font>邀请的联系人入群";
            } else {
                return "群管理员 <font color='#0013FF'>" + opUserInfo.name + "</font> 已拒绝<font color='#0013FF'>" + ivUserInfo.name + "</font>邀请的联系人入群";
            }
        }
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("g", groupId);
            objWrite.put("o", operatorId);
            // The inviter is stored under key "n", not under a key named after ivId.
            objWrite.put("n", ivId);
            JSONArray ms = new JSONArray();
            // The field is read directly, not through getInvitees, so it must be non-null here.
            for (int i = 0; i < invitees.size(); i++) {
                ms.put(i, invitees.get(i));
            }
            objWrite.put("ms", ms);
            payload.binaryContent = objWrite.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.binaryContent != null) {
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                operatorId = objRead.optString("o");
                groupId = objRead.optString("g");
                ivId = objRead.optString("n");
                JSONArray accurateMemberArray = objRead.optJSONArray("ms");
                // The list is replaced before filling, so a missing "ms" gives an empty list.
                // Missing o, g or n decode as "".
                invitees = new ArrayList<>();
                if (accurateMemberArray != null) {
                    for (int i = 0; i < accurateMemberArray.length(); i++) {
                        invitees.add(accurateMemberArray.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order must match the Parcel constructor: operatorId, groupId, ivId, invitees.
        dest.writeString(this.operatorId);
        dest.writeString(this.groupId);
        dest.writeString(this.ivId);
        dest.writeStringList(this.invitees);
    }

    public GroupInviteRefuseMessageContent() {
    }

    protected GroupInviteRefuseMessageContent(Parcel in) {
        super(in);
        this.operatorId = in.readString();
        this.groupId = in.readString();
        this.ivId = in.readString();
        this.invitees = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupInviteRefuseMessageContent> CREATOR = new Creator<GroupInviteRefuseMessageContent>() {
        @Override
        public GroupInviteRefuseMessageContent createFromParcel(Parcel source) {
            return new GroupInviteRefuseMessageContent(source);
        }

        @Override
        public GroupInviteRefuseMessageContent[] newArray(int size) {
            return new GroupInviteRefuseMessageContent[size];
        }
    };
}
