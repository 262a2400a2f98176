// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message.notification;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.remote.ChatManager;

@ContentTag(type = MessageContentType.ContentType_ADD_GROUP_MEMBER, flag = PersistFlag.Persist)
public class AddGroupMemberNotificationContent extends GroupNotificationMessageContent {
    public String invitor;
    public List<String> invitees = new ArrayList<>();

    public AddGroupMemberNotificationContent() {
    }

    @Override
    public String formatNotification(Message message) {
        StringBuilder sb = new StringBuilder();
        if (invitees != null && invitees.size() == 1 && invitees.get(0).equals(invitor)) {
            sb.append(fromSelf ? "您" : ChatManager.Instance().getGroupMemberDisplayName(groupId, invitor));
            sb.append("加入了群聊");
            return sb.toString();
        }
        sb.append(fromSelf ? "您" : ChatManager.Instance().getGroupMemberDisplayName(groupId, invitor));
        sb.append("邀请 ");
        if (invitees != null) {
            for (int i = 0; i < invitees.size(); i++) {
                if (i > 0) {
                    sb.append("、");
                }
                String member = invitees.get(i);
                if (member.equals(ChatManager.Instance().getUserId())) {
                    sb.append("您");
                } else {
                    sb.append(ChatManager.Instance().getGroupMemberDisplayName(groupId, member));
                }
            }
        }
        sb.append("加入了群聊");
        return sb.toString();
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("g", groupId);
            objWrite.put("o", invitor);
            JSONArray ms = new JSONArray();
            if (invitees != null) {
                for (String member : invitees) {
                    ms.put(member);
                }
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
                groupId = objRead.optString("g");
                invitor = objRead.optString("o");
                invitees = new ArrayList<>();
                JSONArray ms = objRead.optJSONArray("ms");
                if (ms != null) {
                    for (int i = 0; i < ms.length(); i++) {
                        invitees.add(ms.getString(i));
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
        dest.writeString(this.invitor);
        dest.writeStringList(this.invitees);
    }

    protected AddGroupMemberNotificationContent(Parcel in) {
        super(in);
        this.invitor = in.readString();
        this.invitees = in.createStringArrayList();
    }

    public static final Creator<AddGroupMemberNotificationContent> CREATOR = new Creator<AddGroupMemberNotificationContent>() {
        @Override
        public AddGroupMemberNotificationContent createFromParcel(Parcel source) {
            return new AddGroupMemberNotificationContent(source);
        }

        @Override
        public AddGroupMemberNotificationContent[] newArray(int size) {
            return new AddGroupMemberNotificationContent[size];
        }
    };
}
