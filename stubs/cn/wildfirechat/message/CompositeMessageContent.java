// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** Several messages forwarded as one chat record ("聊天记录"). */
@ContentTag(type = MessageContentType.ContentType_Composite_Message, flag = PersistFlag.Persist_And_Count)
public class CompositeMessageContent extends MessageContent {
    private String title;
    private List<Message> messages = new ArrayList<>();
    // 0 single chat, 1 group, as the forwarder sets it
    private int converstionType;
    private String fromUser;
    private String toUer;

    public CompositeMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public int getConverstionType() {
        return converstionType;
    }

    public void setConverstionType(int converstionType) {
        this.converstionType = converstionType;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUer() {
        return toUer;
    }

    public void setToUer(String toUer) {
        this.toUer = toUer;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = title;
        StringBuilder searchable = new StringBuilder();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            if (messages != null) {
                for (Message message : messages) {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("uid", message.messageUid);
                    if (message.conversation != null) {
                        msgObj.put("type", message.conversation.type.getValue());
                        msgObj.put("target", message.conversation.target);
                        msgObj.put("line", message.conversation.line);
                    }
                    msgObj.put("from", message.sender);
                    if (message.direction != null) {
                        msgObj.put("direction", message.direction.value());
                    }
                    if (message.status != null) {
                        msgObj.put("status", message.status.value());
                    }
                    msgObj.put("serverTime", message.serverTime);
                    if (message.content != null) {
                        MessagePayload p = message.content.encode();
                        msgObj.put("ctype", p.contentType);
                        if (!TextUtils.isEmpty(p.searchableContent)) {
                            msgObj.put("csc", p.searchableContent);
                            searchable.append(p.searchableContent).append(" ");
                        }
                        if (!TextUtils.isEmpty(p.pushContent)) {
                            msgObj.put("cpc", p.pushContent);
                        }
                        if (!TextUtils.isEmpty(p.content)) {
                            msgObj.put("cc", p.content);
                        }
                        if (p.binaryContent != null && p.binaryContent.length > 0) {
                            msgObj.put("cbc", Base64.encodeToString(p.binaryContent, Base64.DEFAULT));
                        }
                        msgObj.put("cmt", p.mentionedType);
                        if (!TextUtils.isEmpty(p.extra)) {
                            msgObj.put("ce", p.extra);
                        }
                        if (message.content instanceof MediaMessageContent) {
                            MediaMessageContent media = (MediaMessageContent) message.content;
                            if (media.mediaType != null) {
                                msgObj.put("mt", media.mediaType.getValue());
                            }
                            if (!TextUtils.isEmpty(media.remoteUrl)) {
                                msgObj.put("mru", media.remoteUrl);
                            }
                        }
                    }
                    jsonArray.put(msgObj);
                }
            }
            jsonObject.put("ms", jsonArray);
            jsonObject.put("ct", converstionType);
            jsonObject.put("f", fromUser);
            jsonObject.put("t", toUer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payload.searchableContent = searchable.toString();
        payload.binaryContent = jsonObject.toString().getBytes();
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        decode(payload, ChatManager.Instance());
    }

    // The inner messages' contents are rebuilt by the ChatManager from their payloads.
    @Override
    public void decode(MessagePayload payload, ChatManager chatManager) {
        title = payload.content;
        messages = new ArrayList<>();
        if (payload.binaryContent == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(new String(payload.binaryContent));
            converstionType = jsonObject.optInt("ct");
            fromUser = jsonObject.optString("f", null);
            toUer = jsonObject.optString("t", null);
            JSONArray jsonArray = jsonObject.optJSONArray("ms");
            if (jsonArray == null) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Message message = new Message();
                message.messageUid = object.optLong("uid");
                message.conversation = new Conversation(Conversation.ConversationType.type(object.optInt("type")), object.optString("target"), object.optInt("line"));
                message.sender = object.optString("from");
                message.direction = MessageDirection.direction(object.optInt("direction"));
                message.status = MessageStatus.status(object.optInt("status", MessageStatus.Sent.value()));
                message.serverTime = object.optLong("serverTime");

                MessagePayload p = new MessagePayload();
                p.contentType = object.optInt("ctype");
                p.searchableContent = object.optString("csc", null);
                p.pushContent = object.optString("cpc", null);
                p.content = object.optString("cc", null);
                if (object.has("cbc")) {
                    p.binaryContent = Base64.decode(object.getString("cbc"), Base64.DEFAULT);
                }
                p.mentionedType = object.optInt("cmt");
                p.extra = object.optString("ce", null);
                p.mediaType = MessageContentMediaType.mediaType(object.optInt("mt"));
                p.remoteMediaUrl = object.optString("mru", null);
                message.content = chatManager.messageContentFromPayload(p, message.sender);
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The first four messages, one "sender: digest" per line. */
    public String compositeDigest() {
        StringBuilder sb = new StringBuilder();
        if (messages != null) {
            for (int i = 0; i < messages.size() && i < 4; i++) {
                Message msg = messages.get(i);
                sb.append(ChatManager.Instance().getUserInfo(msg.sender, false).displayName);
                sb.append(": ");
                sb.append(msg.content == null ? "" : msg.content.digest(msg));
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    public String digest(Message message) {
        return "[聊天记录]" + (title == null ? "" : title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeTypedList(this.messages);
        dest.writeInt(this.converstionType);
        dest.writeString(this.fromUser);
        dest.writeString(this.toUer);
    }

    protected CompositeMessageContent(Parcel in) {
        super(in);
        this.title = in.readString();
        this.messages = in.createTypedArrayList(Message.CREATOR);
        this.converstionType = in.readInt();
        this.fromUser = in.readString();
        this.toUer = in.readString();
    }

    public static final Creator<CompositeMessageContent> CREATOR = new Creator<CompositeMessageContent>() {
        @Override
        public CompositeMessageContent createFromParcel(Parcel source) {
            return new CompositeMessageContent(source);
        }

        @Override
        public CompositeMessageContent[] newArray(int size) {
            return new CompositeMessageContent[size];
        }
    };
}
