/*
 * Group notification, type 2001 and persisted, showing that a member asked to join a group or to
 * invite others. encode writes group, operator, reason name and the user list as JSON into
 * binaryContent, and decode reads them back. decode additionally takes groupApplyId from an
 * optional nested "m" string. formatNotification picks the wording by comparing the current user
 * and the single listed user with the operator. Parcelling carries every field, including
 * groupApplyId, after the base data.
 */
package cn.wildfirechat.message.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：群通知
 */

@ContentTag(type = 2001, flag = PersistFlag.Persist)
public class GroupInviteConfirmNotificationContent extends GroupNotificationMessageContent {

    //群Id
    public String groupId;
    //操作人
    public String operatorId;
    //被操作人
    public List<String> aUserIds;

    //群申请id
    public String groupApplyId;
    //备注
    public String name;

    /**
     * The fields here shadow any same-named fields in GroupNotificationMessageContent, and groupId
     * does so for certain; every method in this class reads and writes these copies.
     */
    public GroupInviteConfirmNotificationContent() {

    }

    @Override
    public String formatNotification(Message message) {
        StringBuilder sb = new StringBuilder();
        // aUserIds and operatorId must be non-null here; decode guarantees a list only when
        // binaryContent was present. For example, operator A with aUserIds [A] gives the join
        // text, while [B, C] gives the invite text with count 2.
        if (ChatManager.Instance().getUserId().equals(operatorId)) {
            if (aUserIds.size() == 1) {
                if (operatorId.equals(aUserIds.get(0))) {
                    sb.append("你 想要加入群聊");
                } else {
                    sb.append("你 想要邀请" + aUserIds.size() + "位联系人加入群聊");
                }
            } else {
                sb.append("你 想要邀请" + aUserIds.size() + "位联系人加入群聊");
            }
        } else {
            // Only branches about other users append the reason held in name. The operator's
            // display name is wrapped in a font tag, so the result is markup meant for an
            // HTML-aware text view.
            String userName = ChatManager.Instance().getGroupMemberDisplayName(groupId, operatorId);
            sb.append("<font color='#0013FF'>" + userName + "</font>");
            if (aUserIds.size() == 1) {
                if (operatorId.equals(aUserIds.get(0))) {
                    sb.append(" 想要加入群聊");
                } else {
                    sb.append(" 想要邀请" + aUserIds.size() + "位联系人加入群聊,邀请理由：" + name);
                }
            } else {
                sb.append(" 想要邀请" + aUserIds.size() + "位联系人加入群聊,邀请理由：" + name);
            }
        }
        return sb.toString();
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("g", groupId);
            objWrite.put("o", operatorId);
            objWrite.put("n", name);

            JSONArray array = new JSONArray();
            // aUserIds must be non-null. put(i, ...) fills the array index by index in list order.
            for (int i = 0; i < aUserIds.size(); i++) {
                array.put(i,aUserIds.get(i));
            }

            objWrite.put("ms", array);

            payload.binaryContent = objWrite.toString().getBytes();
            // The payload is returned only on success; after a JSONException the method returns
            // null, not the base payload.
            return payload;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.binaryContent != null) {
                // Logs the full raw binaryContent at error level on every decode.
                Log.e("binaryContent==", "binaryContent=======" + new String(payload.binaryContent));
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                operatorId = objRead.optString("o");
                groupId = objRead.optString("g");
                name = objRead.optString("n");
                // encode never writes "m", so groupApplyId is set only when a received payload
                // carries it. If "m" is present but lacks groupApplyId, getString throws: decode
                // then jumps to the catch and aUserIds keeps its old value.
                if (objRead.has("m")) {
                    String aString = objRead.optString("m");
                    JSONObject bObj = new JSONObject(aString);
                    groupApplyId = bObj.getString("groupApplyId");
                }
                JSONArray accurateMemberArray = objRead.optJSONArray("ms");
                // The list is replaced before filling, so a missing "ms" yields an empty list,
                // never null.
                aUserIds = new ArrayList<>();
                if (accurateMemberArray != null) {
                    for (int i = 0; i < accurateMemberArray.length(); i++) {
                        aUserIds.add(accurateMemberArray.getString(i));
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
        // The order must match the Parcel constructor: groupId, operatorId, name, groupApplyId,
        // then the user list.
        dest.writeString(this.groupId);
        dest.writeString(this.operatorId);
        dest.writeString(name);
        dest.writeString(this.groupApplyId);
        dest.writeStringList(this.aUserIds);
    }

    protected GroupInviteConfirmNotificationContent(Parcel in) {
        super(in);
        this.groupId = in.readString();
        this.operatorId = in.readString();
        this.name = in.readString();
        this.groupApplyId = in.readString();
        this.aUserIds = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GroupInviteConfirmNotificationContent> CREATOR = new Parcelable.Creator<GroupInviteConfirmNotificationContent>() {
        @Override
        public GroupInviteConfirmNotificationContent createFromParcel(Parcel source) {
            return new GroupInviteConfirmNotificationContent(source);
        }

        @Override
        public GroupInviteConfirmNotificationContent[] newArray(int size) {
            return new GroupInviteConfirmNotificationContent[size];
        }
    };
}
