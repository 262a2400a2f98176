// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wildfirechat.UserSource;
import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.CallVideoMessageContent;
import cn.wildfirechat.message.CardImageMessageContent;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.ConfirmNoticeMessageContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.GongGaoMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.ImageTextMessageContent;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.PTextMessageContent;
import cn.wildfirechat.message.ShareGroupFoodMessageContent;
import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.message.notification.AddGroupMemberNotificationContent;
import cn.wildfirechat.message.notification.CreateGroupNotificationContent;
import cn.wildfirechat.message.notification.DismissGroupNotificationContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.message.notification.TransferGroupOwnerNotificationContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.NullGroupInfo;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.model.UserInfo;

/**
 * The IM client, standing in for the IM server as well: users, groups, group members,
 * conversations and messages are kept in memory of this process.
 * <p>
 * Callbacks and listeners are called on the main thread (posted to the main Looper), as the
 * real SDK does. getWorkHandler() is a Handler on a background thread ("wfc-work").
 * Messages sent with sendMessage reach the send callback and the OnSendMessageListeners; the
 * notices this "server" writes itself (group created, members added, owner transferred, group
 * dismissed, or the notifyMsg given to a group call) reach the OnReceiveMessageListeners.
 */
public class ChatManager {
    private static final int ERROR_NOT_CONNECTED = -1;
    private static final int ERROR_NOT_EXIST = 253;
    private static final int ERROR_NOT_RIGHT = 246;

    private static ChatManager INST;

    private final Application context;
    private final String serverHost;
    private final Handler mainHandler;
    private final Handler workHandler;
    private final String clientId;

    private String userId;
    private String token;
    // the user whose conversations and messages the store holds
    private String sessionUserId;
    private int connectionStatus = ConnectionStatus.ConnectionStatusUnconnected;
    private UserSource userSource;

    private final Map<Integer, Class<? extends MessageContent>> contentClasses = new HashMap<>();

    // the store
    private final Map<String, UserInfo> users = new HashMap<>();
    /**
     * The store lives only in memory, so users, groups, conversations, messages and settings are
     * gone when the process ends. The SDK keeps conversations and messages in a local database
     * that survives restarts.
     */
    private final Map<String, GroupInfo> groups = new LinkedHashMap<>();
    private final Map<String, LinkedHashMap<String, GroupMember>> groupMembers = new HashMap<>();
    private final Map<Conversation, ConversationInfo> conversations = new LinkedHashMap<>();
    private final List<StoredMessage> messages = new ArrayList<>();
    // user settings per scope (UserSettingScope), key -> value
    private final Map<Integer, Map<String, String>> userSettings = new HashMap<>();
    private long lastMessageId;
    private long lastMessageUid;

    private final List<OnReceiveMessageListener> receiveMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnSendMessageListener> sendMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnConnectionStatusChangeListener> connectionStatusChangeListeners = new CopyOnWriteArrayList<>();
    private final List<OnRecallMessageListener> recallMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnDeleteMessageListener> deleteMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnClearMessageListener> clearMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnRemoveConversationListener> removeConversationListeners = new CopyOnWriteArrayList<>();
    private final List<OnConversationInfoUpdateListener> conversationInfoUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupInfoUpdateListener> groupInfoUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupMembersUpdateListener> groupMembersUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnUserInfoUpdateListener> userInfoUpdateListeners = new CopyOnWriteArrayList<>();

    /** A stored message: its data and the payload its content was encoded to. */
    private static class StoredMessage {
        long messageId;
        long messageUid;
        Conversation conversation;
        String sender;
        String[] toUsers;
        MessageDirection direction;
        MessageStatus status;
        long serverTime;
        MessagePayload payload;
    }

    private ChatManager(Application context, String serverHost) {
        this.context = context;
        this.serverHost = serverHost;
        this.mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread thread = new HandlerThread("wfc-work");
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
        // A new random id is made each time the process starts. The SDK's client id stays the same
        // across restarts of the app on a device.
        this.clientId = UUID.randomUUID().toString();
        registerDefaultContents();
    }

    public static synchronized void init(Application context, String serverHost) {
        if (INST == null) {
            INST = new ChatManager(context, serverHost);
        }
    }

    public static ChatManager Instance() {
        if (INST == null) {
            throw new IllegalStateException("ChatManager.init must be called first");
        }
        return INST;
    }

    private void registerDefaultContents() {
        registerMessageContent(TextMessageContent.class);
        registerMessageContent(PTextMessageContent.class);
        registerMessageContent(ImageMessageContent.class);
        registerMessageContent(SoundMessageContent.class);
        registerMessageContent(VideoMessageContent.class);
        registerMessageContent(FileMessageContent.class);
        registerMessageContent(LocationMessageContent.class);
        registerMessageContent(StickerMessageContent.class);
        registerMessageContent(ImageTextMessageContent.class);
        registerMessageContent(CompositeMessageContent.class);
        registerMessageContent(RecallMessageContent.class);
        registerMessageContent(CreateGroupNotificationContent.class);
        registerMessageContent(AddGroupMemberNotificationContent.class);
        registerMessageContent(DismissGroupNotificationContent.class);
        registerMessageContent(TransferGroupOwnerNotificationContent.class);
        registerMessageContent(GongGaoMessageContent.class);
        registerMessageContent(CallMessageContent.class);
        registerMessageContent(CallVideoMessageContent.class);
        registerMessageContent(ShareShopMessageContent.class);
        registerMessageContent(ShareGroupFoodMessageContent.class);
        registerMessageContent(CardImageMessageContent.class);
        registerMessageContent(ConfirmNoticeMessageContent.class);
    }

    public Handler getWorkHandler() {
        return workHandler;
    }

    // ---------------------------------------------------------------- connection

    /**
     * Connects as userId: makes it the current user and reports CONNECTED to the listeners.
     * Returns true when the user differs from the one whose session the store holds (a fresh
     * session: conversations and messages start empty).
     */
    public boolean connect(String userId, String token) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("userId and token must not be empty");
        }
        boolean newUser;
        synchronized (this) {
            newUser = !userId.equals(sessionUserId);
            if (newUser) {
                // another user's session: the conversations and messages start empty
                conversations.clear();
                messages.clear();
                userSettings.clear();
                sessionUserId = userId;
            }
            this.userId = userId;
            this.token = token;
            if (!users.containsKey(userId)) {
                users.put(userId, defaultUserInfo(userId));
            }
        }
        // The status goes straight to connected: there is no connecting phase, and a wrong token
        // never fails. The SDK reports connecting first and has its server check the token,
        // reporting a token error when it does not match.
        setConnectionStatus(ConnectionStatus.ConnectionStatusConnected);
        return newUser;
    }

    /**
     * Drops the connection. clearSession also forgets the session's conversations and messages.
     */
    public void disconnect(boolean disablePush, boolean clearSession) {
        synchronized (this) {
            if (userId == null) {
                return;
            }
            userId = null;
            token = null;
            if (clearSession) {
                conversations.clear();
                messages.clear();
                sessionUserId = null;
            }
        }
        setConnectionStatus(ConnectionStatus.ConnectionStatusLogout);
    }

    private void setConnectionStatus(int status) {
        connectionStatus = status;
        mainHandler.post(() -> {
            for (OnConnectionStatusChangeListener listener : connectionStatusChangeListeners) {
                listener.onConnectionStatusChange(status);
            }
        });
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getClientId() {
        return clientId;
    }

    // The "server" runs in this process, so its clock is this clock.
    public long getServerDeltaTime() {
        return 0;
    }

    /** Thumbnail parameters appended to image urls; the in-process server makes no thumbnails. */
    public String getImageThumbPara() {
        return null;
    }

    public void setUserSource(UserSource userSource) {
        this.userSource = userSource;
    }

    // ---------------------------------------------------------------- listeners

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (listener != null) {
            receiveMessageListeners.add(listener);
        }
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListeners.remove(listener);
    }

    public void addSendMessageListener(OnSendMessageListener listener) {
        if (listener != null) {
            sendMessageListeners.add(listener);
        }
    }

    public void removeSendMessageListener(OnSendMessageListener listener) {
        sendMessageListeners.remove(listener);
    }

    public void addConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        if (listener != null) {
            connectionStatusChangeListeners.add(listener);
        }
    }

    public void removeConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        connectionStatusChangeListeners.remove(listener);
    }

    public void addRecallMessageListener(OnRecallMessageListener listener) {
        if (listener != null) {
            recallMessageListeners.add(listener);
        }
    }

    public void removeRecallMessageListener(OnRecallMessageListener listener) {
        recallMessageListeners.remove(listener);
    }

    public void addOnMessageDeleteListener(OnDeleteMessageListener listener) {
        if (listener != null) {
            deleteMessageListeners.add(listener);
        }
    }

    public void removeOnMessageDeleteListener(OnDeleteMessageListener listener) {
        deleteMessageListeners.remove(listener);
    }

    public void addClearMessageListener(OnClearMessageListener listener) {
        if (listener != null) {
            clearMessageListeners.add(listener);
        }
    }

    public void removeClearMessageListener(OnClearMessageListener listener) {
        clearMessageListeners.remove(listener);
    }

    public void addRemoveConversationListener(OnRemoveConversationListener listener) {
        if (listener != null) {
            removeConversationListeners.add(listener);
        }
    }

    public void removeRemoveConversationListener(OnRemoveConversationListener listener) {
        removeConversationListeners.remove(listener);
    }

    public void addConversationInfoUpdateListener(OnConversationInfoUpdateListener listener) {
        if (listener != null) {
            conversationInfoUpdateListeners.add(listener);
        }
    }

    public void removeConversationInfoUpdateListener(OnConversationInfoUpdateListener listener) {
        conversationInfoUpdateListeners.remove(listener);
    }

    public void addGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        if (listener != null) {
            groupInfoUpdateListeners.add(listener);
        }
    }

    public void removeGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoUpdateListeners.remove(listener);
    }

    public void addGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        if (listener != null) {
            groupMembersUpdateListeners.add(listener);
        }
    }

    public void removeGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        groupMembersUpdateListeners.remove(listener);
    }

    public void addUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        if (listener != null) {
            userInfoUpdateListeners.add(listener);
        }
    }

    public void removeUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoUpdateListeners.remove(listener);
    }

    // ---------------------------------------------------------------- message contents

    /** Makes a content class known by the type number of its @ContentTag. */
    public void registerMessageContent(Class<? extends MessageContent> contentClass) {
        ContentTag tag = contentClass.getAnnotation(ContentTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(contentClass.getName() + " has no @ContentTag");
        }
        synchronized (contentClasses) {
            contentClasses.put(tag.type(), contentClass);
        }
    }

    /**
     * Builds a content from its payload: the class registered for payload.contentType, decoded.
     * Returns null for a type no class is registered for.
     */
    public MessageContent messageContentFromPayload(MessagePayload payload, String from) {
        Class<? extends MessageContent> contentClass;
        synchronized (contentClasses) {
            contentClass = contentClasses.get(payload.contentType);
        }
        if (contentClass == null) {
            // An unregistered content type gives null here. The SDK gives an UnknownMessageContent
            // that holds the payload instead, so callers of the SDK never see a null content.
            return null;
        }
        MessageContent content;
        try {
            content = contentClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException(contentClass.getName() + " needs a public no-argument constructor", e);
        }
        content.decode(payload, this);
        content.mentionedType = payload.mentionedType;
        content.mentionedTargets = payload.mentionedTargets == null ? new ArrayList<>() : payload.mentionedTargets;
        content.extra = payload.extra;
        if (!TextUtils.isEmpty(payload.extra)) {
            try {
                JSONObject extra = new JSONObject(payload.extra);
                if (extra.has("safe_mode")) {
                    content.setSafeMode(extra.optString("safe_mode"));
                }
                if (extra.has("readTime")) {
                    content.setReadTime(extra.optLong("readTime"));
                }
            } catch (JSONException e) {
                // extra is not the app's JSON; it stays as text only
            }
        }
        if (content instanceof NotificationMessageContent) {
            ((NotificationMessageContent) content).fromSelf = from != null && from.equals(userId);
        }
        return content;
    }

    /**
     * Encodes a content the way it goes over the wire, the app's safe mode and read time in extra.
     * The server runs in this process, so a content class it meets here is known to it from then on.
     */
    private MessagePayload encode(MessageContent content) {
        int type = content.getMessageContentType();
        synchronized (contentClasses) {
            if (!contentClasses.containsKey(type)) {
                contentClasses.put(type, content.getClass());
            }
        }
        MessagePayload payload = content.encode();
        payload.contentType = content.getMessageContentType();
        String extra = content.extra;
        if (content.getSafeMode() != null || content.getReadTime() != 0) {
            JSONObject object;
            try {
                object = TextUtils.isEmpty(extra) ? new JSONObject() : new JSONObject(extra);
            } catch (JSONException e) {
                object = new JSONObject();
            }
            try {
                object.put("safe_mode", content.getSafeMode());
                object.put("readTime", content.getReadTime());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            extra = object.toString();
        }
        payload.extra = extra;
        return payload;
    }

    // ---------------------------------------------------------------- users

    private static UserInfo defaultUserInfo(String userId) {
        UserInfo userInfo = new UserInfo(userId);
        userInfo.name = userId;
        userInfo.displayName = userId;
        return userInfo;
    }

    /**
     * The user's profile: from the store, else from the UserSource the app set; a user known
     * to neither gets a UserInfo with the uid as name and displayName.
     */
    public UserInfo getUserInfo(String userId, boolean refresh) {
        if (userId == null) {
            return null;
        }
        UserInfo stored;
        synchronized (this) {
            stored = users.get(userId);
        }
        // refresh is ignored here. Nothing is fetched and no OnUserInfoUpdateListener is called.
        // The SDK, with refresh, asks its server and reports the new profile to those listeners.
        if (stored == null && userSource != null) {
            UserInfo fromSource = userSource.getUser(userId);
            if (fromSource != null && userId.equals(fromSource.uid)) {
                synchronized (this) {
                    users.put(userId, copy(fromSource));
                }
                stored = fromSource;
            }
        }
        return stored == null ? defaultUserInfo(userId) : copy(stored);
    }

    /** As getUserInfo(userId, refresh), with groupAlias set to the user's alias in the group. */
    public UserInfo getUserInfo(String userId, String groupId, boolean refresh) {
        UserInfo userInfo = getUserInfo(userId, refresh);
        if (userInfo != null && groupId != null) {
            GroupMember member = getGroupMember(groupId, userId);
            if (member != null) {
                userInfo.groupAlias = member.alias;
            }
        }
        return userInfo;
    }

    public List<UserInfo> getUserInfos(List<String> userIds, String groupId) {
        List<UserInfo> result = new ArrayList<>();
        if (userIds != null) {
            for (String id : userIds) {
                result.add(getUserInfo(id, groupId, false));
            }
        }
        return result;
    }

    public void getUserInfo(String userId, boolean refresh, GetUserInfoCallback callback) {
        UserInfo userInfo = getUserInfo(userId, refresh);
        mainHandler.post(() -> callback.onSuccess(userInfo));
    }

    /** Friend alias, else display name, else the uid. */
    public String getUserDisplayName(String userId) {
        UserInfo userInfo = getUserInfo(userId, false);
        if (userInfo == null) {
            return "<" + userId + ">";
        }
        if (!TextUtils.isEmpty(userInfo.friendAlias)) {
            return userInfo.friendAlias;
        }
        if (!TextUtils.isEmpty(userInfo.displayName)) {
            return userInfo.displayName;
        }
        return userId;
    }

    /** The member's alias in the group, else the user's display name. */
    public String getGroupMemberDisplayName(String groupId, String memberId) {
        GroupMember member = getGroupMember(groupId, memberId);
        if (member != null && !TextUtils.isEmpty(member.alias)) {
            return member.alias;
        }
        return getUserDisplayName(memberId);
    }

    // ---------------------------------------------------------------- conversations

    /** Conversations of the given types and lines, pinned ones first, then newest first. */
    public List<ConversationInfo> getConversationList(List<Conversation.ConversationType> conversationTypes, List<Integer> lines) {
        List<ConversationInfo> result = new ArrayList<>();
        synchronized (this) {
            for (ConversationInfo info : conversations.values()) {
                if (matches(info.conversation, conversationTypes, lines)) {
                    result.add(copy(info));
                }
            }
        }
        Collections.sort(result, (a, b) -> {
            if (a.isTop != b.isTop) {
                return a.isTop ? -1 : 1;
            }
            return Long.compare(b.timestamp, a.timestamp);
        });
        return result;
    }

    private static boolean matches(Conversation conversation, List<Conversation.ConversationType> types, List<Integer> lines) {
        return (types == null || types.isEmpty() || types.contains(conversation.type))
                && (lines == null || lines.isEmpty() || lines.contains(conversation.line));
    }

    /** The conversation's info; an empty one (not stored) when nothing was said in it yet. */
    public ConversationInfo getConversation(Conversation conversation) {
        synchronized (this) {
            ConversationInfo info = conversations.get(conversation);
            if (info != null) {
                return copy(info);
            }
        }
        ConversationInfo info = new ConversationInfo();
        info.conversation = conversation;
        return info;
    }

    private ConversationInfo getOrCreateConversation(Conversation conversation) {
        ConversationInfo info = conversations.get(conversation);
        if (info == null) {
            info = new ConversationInfo();
            info.conversation = new Conversation(conversation.type, conversation.target, conversation.line);
            info.conversation.chatType = conversation.chatType;
            conversations.put(info.conversation, info);
        }
        return info;
    }

    public UnreadCount getUnreadCount(Conversation conversation) {
        synchronized (this) {
            ConversationInfo info = conversations.get(conversation);
            return copy(info == null ? new UnreadCount() : info.unreadCount);
        }
    }

    /** Unread counts summed over the conversations of the given types and lines (silent ones left out). */
    public UnreadCount getUnreadCountEx(List<Conversation.ConversationType> conversationTypes, List<Integer> lines) {
        UnreadCount total = new UnreadCount();
        synchronized (this) {
            for (ConversationInfo info : conversations.values()) {
                if (info.isSilent || !matches(info.conversation, conversationTypes, lines)) {
                    continue;
                }
                total.unread += info.unreadCount.unread;
                total.unreadMention += info.unreadCount.unreadMention;
                total.unreadMentionAll += info.unreadCount.unreadMentionAll;
                total.unreadNotice += info.unreadCount.unreadNotice;
            }
        }
        return total;
    }

    public void clearUnreadStatus(Conversation conversation) {
        ConversationInfo copy;
        synchronized (this) {
            ConversationInfo info = conversations.get(conversation);
            if (info == null) {
                return;
            }
            info.unreadCount = new UnreadCount();
            for (StoredMessage stored : messages) {
                if (stored.conversation.equals(conversation) && stored.direction == MessageDirection.Receive
                        && (stored.status == MessageStatus.Unread || stored.status == MessageStatus.Mentioned || stored.status == MessageStatus.AllMentioned)) {
                    stored.status = MessageStatus.Readed;
                }
            }
            copy = copy(info);
        }
        mainHandler.post(() -> {
            for (OnConversationInfoUpdateListener listener : conversationInfoUpdateListeners) {
                listener.onConversationUnreadStatusClear(copy);
            }
        });
    }

    /** Removes the conversation from the list; clearMsg also deletes its messages. */
    public void removeConversation(Conversation conversation, boolean clearMsg) {
        synchronized (this) {
            conversations.remove(conversation);
            if (clearMsg) {
                removeMessagesOf(conversation);
            }
        }
        mainHandler.post(() -> {
            for (OnRemoveConversationListener listener : removeConversationListeners) {
                listener.onConversationRemove(conversation);
            }
        });
    }

    /** Pins (top) or unpins the conversation; callback may be null. */
    public void setConversationTop(Conversation conversation, boolean top, GeneralCallback callback) {
        ConversationInfo copy;
        synchronized (this) {
            ConversationInfo info = getOrCreateConversation(conversation);
            info.isTop = top;
            copy = copy(info);
        }
        mainHandler.post(() -> {
            for (OnConversationInfoUpdateListener listener : conversationInfoUpdateListeners) {
                listener.onConversationTopUpdate(copy, top);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void setConversationSilent(Conversation conversation, boolean silent) {
        ConversationInfo copy;
        synchronized (this) {
            ConversationInfo info = getOrCreateConversation(conversation);
            info.isSilent = silent;
            copy = copy(info);
        }
        mainHandler.post(() -> {
            for (OnConversationInfoUpdateListener listener : conversationInfoUpdateListeners) {
                listener.onConversationSilentUpdate(copy, silent);
            }
        });
    }

    public void setConversationDraft(Conversation conversation, String draft) {
        ConversationInfo copy;
        synchronized (this) {
            ConversationInfo info = conversations.get(conversation);
            if (info == null) {
                if (TextUtils.isEmpty(draft)) {
                    return;
                }
                info = getOrCreateConversation(conversation);
            }
            if (TextUtils.equals(info.draft, draft)) {
                return;
            }
            info.draft = draft;
            info.timestamp = System.currentTimeMillis();
            copy = copy(info);
        }
        mainHandler.post(() -> {
            for (OnConversationInfoUpdateListener listener : conversationInfoUpdateListeners) {
                listener.onConversationDraftUpdate(copy, draft);
            }
        });
    }

    /** Deletes every message of the conversation; the conversation stays in the list. */
    public void clearMessages(Conversation conversation) {
        synchronized (this) {
            removeMessagesOf(conversation);
        }
        mainHandler.post(() -> {
            for (OnClearMessageListener listener : clearMessageListeners) {
                listener.onClearMessage(conversation);
            }
        });
    }

    private void removeMessagesOf(Conversation conversation) {
        Iterator<StoredMessage> it = messages.iterator();
        while (it.hasNext()) {
            if (it.next().conversation.equals(conversation)) {
                it.remove();
            }
        }
        ConversationInfo info = conversations.get(conversation);
        if (info != null) {
            info.lastMessage = null;
            info.unreadCount = new UnreadCount();
        }
    }

    // ---------------------------------------------------------------- messages

    public void sendMessage(Conversation conversation, MessageContent content, String[] toUsers, int expireDuration, SendMessageCallback callback) {
        Message message = new Message();
        message.conversation = conversation;
        message.content = content;
        message.toUsers = toUsers;
        // expireDuration is dropped here, so a message sent this way never expires. The SDK sends
        // the duration with the message.
        sendMessage(message, callback);
    }

    /**
     * Sends message (conversation and content set by the caller) as the current user: it is
     * stored (status Sending, then Sent with a messageUid and serverTime), the conversation's
     * last message is updated, then callback.onPrepare / onSuccess and the OnSendMessageListeners
     * are called on the main thread. A media content with a local file and no remote url gets
     * the file's uri as its remote url ("uploaded"). Without a connection the message is stored
     * as Send_Failure and onFail is called.
     */
    public void sendMessage(Message message, SendMessageCallback callback) {
        message.sender = userId;
        message.direction = MessageDirection.Send;
        message.status = MessageStatus.Sending;
        message.serverTime = System.currentTimeMillis();
        PersistFlag flag = message.content.getPersistFlag();
        boolean persist = flag == PersistFlag.Persist || flag == PersistFlag.Persist_And_Count;
        long savedTime = message.serverTime;
        StoredMessage stored = null;
        synchronized (this) {
            if (persist) {
                stored = store(message);
            }
        }
        boolean connected = userId != null && connectionStatus == ConnectionStatus.ConnectionStatusConnected;
        final StoredMessage storedMessage = stored;
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onPrepare(message.messageId, savedTime);
            }
            for (OnSendMessageListener listener : sendMessageListeners) {
                listener.onSendPrepare(message, savedTime);
            }
            if (!connected) {
                message.status = MessageStatus.Send_Failure;
                synchronized (ChatManager.this) {
                    if (storedMessage != null) {
                        storedMessage.status = MessageStatus.Send_Failure;
                    }
                }
                if (callback != null) {
                    callback.onFail(ERROR_NOT_CONNECTED);
                }
                for (OnSendMessageListener listener : sendMessageListeners) {
                    listener.onSendFail(message, ERROR_NOT_CONNECTED);
                }
                return;
            }
            if (message.content instanceof MediaMessageContent) {
                MediaMessageContent media = (MediaMessageContent) message.content;
                if (TextUtils.isEmpty(media.remoteUrl) && !TextUtils.isEmpty(media.localPath)) {
                    media.remoteUrl = Uri.fromFile(new File(media.localPath)).toString();
                    synchronized (ChatManager.this) {
                        if (storedMessage != null) {
                            storedMessage.payload.remoteMediaUrl = media.remoteUrl;
                        }
                    }
                    if (callback != null) {
                        callback.onMediaUpload(media.remoteUrl);
                    }
                    for (OnSendMessageListener listener : sendMessageListeners) {
                        listener.onMediaUpload(message, media.remoteUrl);
                    }
                }
            }
            long messageUid;
            synchronized (ChatManager.this) {
                messageUid = ++lastMessageUid;
                if (storedMessage != null) {
                    storedMessage.messageUid = messageUid;
                    storedMessage.status = MessageStatus.Sent;
                }
            }
            message.messageUid = messageUid;
            message.status = MessageStatus.Sent;
            if (callback != null) {
                callback.onSuccess(messageUid, message.serverTime);
            }
            for (OnSendMessageListener listener : sendMessageListeners) {
                listener.onSendSuccess(message);
            }
        });
    }

    /** Stores the message (caller holds the lock), sets its messageId, updates its conversation. */
    private StoredMessage store(Message message) {
        StoredMessage stored = new StoredMessage();
        stored.messageId = ++lastMessageId;
        stored.messageUid = message.messageUid;
        stored.conversation = message.conversation;
        stored.sender = message.sender;
        stored.toUsers = message.toUsers;
        stored.direction = message.direction;
        stored.status = message.status;
        stored.serverTime = message.serverTime;
        stored.payload = encode(message.content);
        messages.add(stored);
        message.messageId = stored.messageId;

        ConversationInfo info = getOrCreateConversation(message.conversation);
        info.lastMessage = message;
        info.timestamp = message.serverTime;
        if (message.direction == MessageDirection.Receive
                && message.content.getPersistFlag() == PersistFlag.Persist_And_Count) {
            info.unreadCount.unread++;
            if (message.content instanceof GongGaoMessageContent) {
                info.unreadCount.unreadNotice++;
            }
            if (message.content.mentionedType == 2) {
                info.unreadCount.unreadMentionAll++;
            } else if (message.content.mentionedType == 1 && message.content.mentionedTargets != null
                    && message.content.mentionedTargets.contains(userId)) {
                info.unreadCount.unreadMention++;
            }
        }
        return stored;
    }

    /** A Message as read back from the store: its content decoded from the stored payload. */
    private Message toMessage(StoredMessage stored) {
        Message message = new Message();
        message.messageId = stored.messageId;
        message.messageUid = stored.messageUid;
        message.conversation = stored.conversation;
        message.sender = stored.sender;
        message.toUsers = stored.toUsers;
        message.direction = stored.direction;
        message.status = stored.status;
        message.serverTime = stored.serverTime;
        message.content = messageContentFromPayload(stored.payload, stored.sender);
        return message;
    }

    /**
     * Messages of the conversation, oldest first. fromIndex is a messageId (0: from the newest);
     * before picks the older (true) or newer (false) side of it; withUser keeps only the messages
     * that user sent (null: all).
     */
    public List<Message> getMessages(Conversation conversation, long fromIndex, boolean before, int count, String withUser) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            if (before) {
                for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                    StoredMessage stored = messages.get(i);
                    if (stored.conversation.equals(conversation) && (fromIndex == 0 || stored.messageId < fromIndex)
                            && (withUser == null || withUser.equals(stored.sender))) {
                        result.add(0, toMessage(stored));
                    }
                }
            } else {
                for (int i = 0; i < messages.size() && result.size() < count; i++) {
                    StoredMessage stored = messages.get(i);
                    if (stored.conversation.equals(conversation) && stored.messageId > fromIndex
                            && (withUser == null || withUser.equals(stored.sender))) {
                        result.add(toMessage(stored));
                    }
                }
            }
        }
        return result;
    }

    public void getMessages(Conversation conversation, long fromIndex, boolean before, int count, String withUser, GetMessageCallback callback) {
        List<Message> result = getMessages(conversation, fromIndex, before, count, withUser);
        mainHandler.post(() -> callback.onSuccess(result, result.size() >= count));
    }

    public Message getMessage(long messageId) {
        synchronized (this) {
            for (StoredMessage stored : messages) {
                if (stored.messageId == messageId) {
                    return toMessage(stored);
                }
            }
        }
        return null;
    }

    public Message getMessageByUid(long messageUid) {
        synchronized (this) {
            for (StoredMessage stored : messages) {
                if (stored.messageUid == messageUid) {
                    return toMessage(stored);
                }
            }
        }
        return null;
    }

    /** Messages of the conversation whose searchable text contains keyword, newest first. */
    public List<Message> searchMessage(Conversation conversation, String keyword, boolean desc, int limit, int offset) {
        List<Message> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        synchronized (this) {
            for (StoredMessage stored : messages) {
                if ((conversation == null || stored.conversation.equals(conversation))
                        && stored.payload.searchableContent != null && stored.payload.searchableContent.contains(keyword)) {
                    result.add(toMessage(stored));
                }
            }
        }
        if (desc) {
            Collections.reverse(result);
        }
        int from = Math.min(offset, result.size());
        int to = limit > 0 ? Math.min(from + limit, result.size()) : result.size();
        return new ArrayList<>(result.subList(from, to));
    }

    /** Marks a voice/media message as played (status Played). */
    public void setMediaMessagePlayed(long messageId) {
        synchronized (this) {
            for (StoredMessage stored : messages) {
                if (stored.messageId == messageId) {
                    stored.status = MessageStatus.Played;
                    return;
                }
            }
        }
    }

    public boolean deleteMessage(Message message) {
        boolean removed = false;
        synchronized (this) {
            Iterator<StoredMessage> it = messages.iterator();
            while (it.hasNext()) {
                StoredMessage stored = it.next();
                if (stored.messageId == message.messageId) {
                    it.remove();
                    removed = true;
                    refreshLastMessage(stored.conversation);
                    break;
                }
            }
        }
        if (removed) {
            mainHandler.post(() -> {
                for (OnDeleteMessageListener listener : deleteMessageListeners) {
                    listener.onDeleteMessage(message);
                }
            });
        }
        return removed;
    }

    private void refreshLastMessage(Conversation conversation) {
        ConversationInfo info = conversations.get(conversation);
        if (info == null) {
            return;
        }
        info.lastMessage = null;
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).conversation.equals(conversation)) {
                info.lastMessage = toMessage(messages.get(i));
                break;
            }
        }
    }

    /**
     * Recalls a sent message: its stored content becomes a RecallMessageContent by the current
     * user. Only the sender, or the owner or a manager of the group, may recall.
     */
    public void recallMessage(Message message, GeneralCallback callback) {
        Message recalled = null;
        int error = 0;
        synchronized (this) {
            StoredMessage target = null;
            for (StoredMessage stored : messages) {
                if ((message.messageId != 0 && stored.messageId == message.messageId)
                        || (message.messageUid != 0 && stored.messageUid == message.messageUid)) {
                    target = stored;
                    break;
                }
            }
            if (target == null || userId == null) {
                error = ERROR_NOT_EXIST;
            } else if (!userId.equals(target.sender) && !isGroupManagerOrOwner(target.conversation, userId)) {
                error = ERROR_NOT_RIGHT;
            } else {
                RecallMessageContent content = new RecallMessageContent(userId, target.messageUid);
                target.payload = encode(content);
                recalled = toMessage(target);
                ConversationInfo info = conversations.get(target.conversation);
                if (info != null && info.lastMessage != null && info.lastMessage.messageId == target.messageId) {
                    info.lastMessage = recalled;
                }
            }
        }
        final int errorCode = error;
        final Message result = recalled;
        mainHandler.post(() -> {
            if (result == null) {
                if (callback != null) {
                    callback.onFail(errorCode);
                }
                return;
            }
            message.content = result.content;
            if (callback != null) {
                callback.onSuccess();
            }
            for (OnRecallMessageListener listener : recallMessageListeners) {
                listener.onRecallMessage(result);
            }
        });
    }

    private boolean isGroupManagerOrOwner(Conversation conversation, String memberId) {
        if (conversation.type != Conversation.ConversationType.Group) {
            return false;
        }
        LinkedHashMap<String, GroupMember> members = groupMembers.get(conversation.target);
        GroupMember member = members == null ? null : members.get(memberId);
        return member != null && (member.type == GroupMember.GroupMemberType.Owner || member.type == GroupMember.GroupMemberType.Manager);
    }

    /**
     * A notice written by the "server" into a group: stored with the operator as sender and
     * handed to the OnReceiveMessageListeners.
     */
    private void deliverNotification(String groupId, String operator, MessageContent content) {
        // With no notice given, nothing is written into the group. This applies to removals,
        // quits, setting, alias and manager changes, which pass notifyMsg straight through. The
        // SDK's server writes a default notice for each such group operation.
        if (content == null) {
            return;
        }
        Message message = new Message();
        message.conversation = new Conversation(Conversation.ConversationType.Group, groupId, 0);
        message.sender = operator;
        message.direction = operator != null && operator.equals(userId) ? MessageDirection.Send : MessageDirection.Receive;
        message.status = message.direction == MessageDirection.Send ? MessageStatus.Sent : MessageStatus.Unread;
        message.serverTime = System.currentTimeMillis();
        message.content = content;
        PersistFlag flag = content.getPersistFlag();
        Message delivered;
        synchronized (this) {
            message.messageUid = ++lastMessageUid;
            if (flag == PersistFlag.Persist || flag == PersistFlag.Persist_And_Count) {
                delivered = toMessage(store(message));
            } else {
                delivered = message;
                delivered.content = messageContentFromPayload(encode(content), operator);
            }
        }
        List<Message> list = Collections.singletonList(delivered);
        mainHandler.post(() -> {
            for (OnReceiveMessageListener listener : receiveMessageListeners) {
                listener.onReceiveMessage(list, false);
            }
        });
    }

    // ---------------------------------------------------------------- user settings

    /** The current user's settings of one scope (UserSettingScope), key to value. */
    public Map<String, String> getUserSettings(int scope) {
        synchronized (this) {
            Map<String, String> settings = userSettings.get(scope);
            return settings == null ? new HashMap<>() : new HashMap<>(settings);
        }
    }

    public void setUserSetting(int scope, String key, String value, GeneralCallback callback) {
        synchronized (this) {
            Map<String, String> settings = userSettings.get(scope);
            if (settings == null) {
                settings = new HashMap<>();
                userSettings.put(scope, settings);
            }
            settings.put(key, value);
        }
        // No listener hears of the change here. The SDK reports setting changes synced from its
        // server to its OnSettingUpdateListeners.
        succeed(callback);
    }

    // ---------------------------------------------------------------- groups

    /** The group; a NullGroupInfo for a group id the store does not know. */
    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        synchronized (this) {
            GroupInfo groupInfo = groups.get(groupId);
            if (groupInfo != null) {
                return copy(groupInfo);
            }
        }
        // refresh is ignored here too. The SDK, with refresh, fetches the group from its server
        // and reports it to the OnGroupInfoUpdateListeners.
        return new NullGroupInfo(groupId);
    }

    public void getGroupInfo(String groupId, boolean refresh, GetGroupInfoCallback callback) {
        GroupInfo groupInfo;
        synchronized (this) {
            GroupInfo stored = groups.get(groupId);
            groupInfo = stored == null ? null : copy(stored);
        }
        mainHandler.post(() -> {
            if (groupInfo == null) {
                callback.onFail(ERROR_NOT_EXIST);
            } else {
                callback.onSuccess(groupInfo);
            }
        });
    }

    /** The groups the current user is a member of. */
    public void getGroupInfos(IGetGroupInfosCallback callback) {
        List<GroupInfo> result = new ArrayList<>();
        synchronized (this) {
            for (GroupInfo groupInfo : groups.values()) {
                LinkedHashMap<String, GroupMember> members = groupMembers.get(groupInfo.target);
                GroupMember me = members == null || userId == null ? null : members.get(userId);
                if (me != null && me.type != GroupMember.GroupMemberType.Removed) {
                    result.add(copy(groupInfo));
                }
            }
        }
        mainHandler.post(() -> {
            try {
                callback.onSuccess(result);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public List<GroupMember> getGroupMembers(String groupId, boolean refresh) {
        List<GroupMember> result = new ArrayList<>();
        synchronized (this) {
            LinkedHashMap<String, GroupMember> members = groupMembers.get(groupId);
            if (members != null) {
                for (GroupMember member : members.values()) {
                    if (member.type != GroupMember.GroupMemberType.Removed) {
                        result.add(copy(member));
                    }
                }
            }
        }
        return result;
    }

    public void getGroupMembers(String groupId, boolean refresh, GetGroupMembersCallback callback) {
        List<GroupMember> result = getGroupMembers(groupId, refresh);
        mainHandler.post(() -> callback.onSuccess(result));
    }

    /** The member, or null when memberId is not in the group. */
    public GroupMember getGroupMember(String groupId, String memberId) {
        synchronized (this) {
            LinkedHashMap<String, GroupMember> members = groupMembers.get(groupId);
            GroupMember member = members == null ? null : members.get(memberId);
            return member == null ? null : copy(member);
        }
    }

    /**
     * Creates a group owned by the current user with memberIds (the owner is added). groupId
     * null lets the server pick one. The group conversation gets notifyMsg, or a
     * CreateGroupNotificationContent; callback.onSuccess gets the group id.
     */
    public void createGroup(String groupId, String groupName, String groupPortrait, GroupInfo.GroupType groupType, String groupExtra,
                            List<String> memberIds, List<Integer> lines, MessageContent notifyMsg, GeneralCallback2 callback) {
        if (userId == null) {
            mainHandler.post(() -> callback.onFail(ERROR_NOT_CONNECTED));
            return;
        }
        String id = TextUtils.isEmpty(groupId) ? UUID.randomUUID().toString().replace("-", "") : groupId;
        GroupInfo groupInfo = new GroupInfo();
        List<String> created = new ArrayList<>();
        synchronized (this) {
            groupInfo.target = id;
            groupInfo.name = groupName;
            groupInfo.portrait = groupPortrait;
            groupInfo.type = groupType == null ? GroupInfo.GroupType.Restricted : groupType;
            // the server keeps no null strings: a group made without extra has ""
            groupInfo.extra = groupExtra == null ? "" : groupExtra;
            groupInfo.owner = userId;
            groupInfo.updateDt = System.currentTimeMillis();
            groups.put(id, groupInfo);
            LinkedHashMap<String, GroupMember> members = new LinkedHashMap<>();
            groupMembers.put(id, members);
            putMember(members, id, userId, GroupMember.GroupMemberType.Owner);
            if (memberIds != null) {
                for (String memberId : memberIds) {
                    if (!members.containsKey(memberId)) {
                        putMember(members, id, memberId, GroupMember.GroupMemberType.Normal);
                        created.add(memberId);
                    }
                }
            }
            groupInfo.memberCount = members.size();
        }
        MessageContent notice = notifyMsg;
        if (notice == null) {
            CreateGroupNotificationContent content = new CreateGroupNotificationContent();
            content.groupId = id;
            content.creator = userId;
            content.groupName = groupName;
            content.groupMembers = created;
            notice = content;
        }
        deliverNotification(id, userId, notice);
        notifyGroupUpdated(id);
        mainHandler.post(() -> callback.onSuccess(id));
    }

    private static void putMember(Map<String, GroupMember> members, String groupId, String memberId, GroupMember.GroupMemberType type) {
        GroupMember member = new GroupMember();
        member.groupId = groupId;
        member.memberId = memberId;
        member.type = type;
        member.createDt = System.currentTimeMillis();
        member.updateDt = member.createDt;
        members.put(memberId, member);
    }

    /**
     * Adds memberIds to the group. The group conversation gets notifyMsg, or an
     * AddGroupMemberNotificationContent.
     */
    public void addGroupMembers(String groupId, List<String> memberIds, List<Integer> lines, MessageContent notifyMsg, GeneralCallback callback) {
        List<String> added = new ArrayList<>();
        synchronized (this) {
            GroupInfo groupInfo = groups.get(groupId);
            LinkedHashMap<String, GroupMember> members = groupMembers.get(groupId);
            if (groupInfo == null || members == null || userId == null) {
                fail(callback, ERROR_NOT_EXIST);
                return;
            }
            for (String memberId : memberIds) {
                GroupMember member = members.get(memberId);
                if (member == null || member.type == GroupMember.GroupMemberType.Removed) {
                    putMember(members, groupId, memberId, GroupMember.GroupMemberType.Normal);
                    added.add(memberId);
                }
            }
            groupInfo.memberCount = countMembers(members);
            groupInfo.updateDt = System.currentTimeMillis();
        }
        MessageContent notice = notifyMsg;
        if (notice == null) {
            AddGroupMemberNotificationContent content = new AddGroupMemberNotificationContent();
            content.groupId = groupId;
            content.invitor = userId;
            content.invitees = added;
            notice = content;
        }
        deliverNotification(groupId, userId, notice);
        notifyGroupUpdated(groupId);
        succeed(callback);
    }

    /** Takes memberIds out of the group (owner or managers only); notifyMsg, if given, goes to the group. */
    public void removeGroupMembers(String groupId, List<String> memberIds, List<Integer> lines, MessageContent notifyMsg, GeneralCallback callback) {
        synchronized (this) {
            GroupInfo groupInfo = groups.get(groupId);
            LinkedHashMap<String, GroupMember> members = groupMembers.get(groupId);
            if (groupInfo == null || members == null || userId == null) {
                fail(callback, ERROR_NOT_EXIST);
                return;
            }
            if (!isGroupManagerOrOwner(new Conversation(Conversation.ConversationType.Group, groupId, 0), userId)) {
                fail(callback, ERROR_NOT_RIGHT);
                return;
            }
            for (String memberId : memberIds) {
                if (!memberId.equals(groupInfo.owner)) {
                    members.remove(memberId);
                }
            }
            groupInfo.memberCount = countMembers(members);
            groupInfo.updateDt = System.currentTimeMillis();
        }
        deliverNotification(groupId, userId, notifyMsg);
        notifyGroupUpdated(groupId);
        succeed(callback);
    }

    /** The current user leaves the group; notifyMsg, if given, goes to the group first. */
    public void quitGroup(String groupId, List<Integer> lines, MessageContent notifyMsg, GeneralCallback callback) {
        synchronized (this) {
            GroupInfo groupInfo = groups.get(groupId);
            LinkedHashMap<String, GroupMember> members = groupMembers.get(groupId);
            if (groupInfo == null || members == null || userId == null || !members.containsKey(userId)) {
                fail(callback, ERROR_NOT_EXIST);
                return;
            }
        }
        deliverNotification(groupId, userId, notifyMsg);
        synchronized (this) {
            GroupInfo groupInfo = groups.get(groupId);
            LinkedHashMap<String, GroupMember> members = groupMembers.get(groupId);
            members.remove(userId);
            if (userId.equals(groupInfo.owner) && !members.isEmpty()) {
                GroupMember next = members.values().iterator().next();
                next.type = GroupMember.GroupMemberType.Owner;
                groupInfo.owner = next.memberId;
            }
            groupInfo.memberCount = countMembers(members);
            groupInfo.updateDt = System.currentTimeMillis();
        }
        notifyGroupUpdated(groupId);
        succeed(callback);
    }

    /** The owner dissolves the group. The group conversation gets notifyMsg, or a DismissGroupNotificationContent. */
    public void dismissGroup(String groupId, List<Integer> lines, MessageContent notifyMsg, GeneralCallback callback) {
        synchronized (this) {
            GroupInfo groupInfo = groups.get(groupId);
            if (groupInfo == null || userId == null) {
                fail(callback, ERROR_NOT_EXIST);
                return;
            }
            if (!userId.equals(groupInfo.owner)) {
                fail(callback, ERROR_NOT_RIGHT);
                return;
            }
        }
        MessageContent notice = notifyMsg;
        if (notice == null) {
            DismissGroupNotificationContent content = new DismissGroupNotificationContent();
            content.groupId = groupId;
            content.operator = userId;
            notice = content;
        }
        deliverNotification(groupId, userId, notice);
        synchronized (this) {
            groups.remove(groupId);
            groupMembers.remove(groupId);
        }
        notifyGroupUpdated(groupId);
        succeed(callback);
    }

    /**
     * Changes one setting of the group: name (marks it as set by a user), portrait, extra,
     * join type (a number), manager mode ("1"/"0", Modify_Group_Manager).
     */
    public void modifyGroupInfo(String groupId, ModifyGroupInfoType modifyType, String newValue, List<Integer> lines, MessageContent notifyMsg, GeneralCallback callback) {
        synchronized (this) {
            GroupInfo groupInfo = groups.get(groupId);
            if (groupInfo == null || userId == null) {
                fail(callback, ERROR_NOT_EXIST);
                return;
            }
            // Mute, private chat and searchable changes reach the default branch and fail with the
            // not-right code, leaving the group unchanged. The SDK hands every modify type to its
            // server.
            switch (modifyType) {
                case Modify_Group_Name:
                    groupInfo.name = newValue;
                    groupInfo.isEditGroupName = true;
                    break;
                case Modify_Group_Portrait:
                    groupInfo.portrait = newValue;
                    break;
                case Modify_Group_Extra:
                    groupInfo.extra = newValue;
                    break;
                case Modify_Group_JoinType:
                    groupInfo.joinType = Integer.parseInt(newValue);
                    break;
                case Modify_Group_Manager:
                    groupInfo.isManagerGroup = "1".equals(newValue);
                    break;
                default:
                    fail(callback, ERROR_NOT_RIGHT);
                    return;
            }
            groupInfo.updateDt = System.currentTimeMillis();
        }
        deliverNotification(groupId, userId, notifyMsg);
        notifyGroupUpdated(groupId);
        succeed(callback);
    }

    /** Sets the current user's nickname in the group. */
    public void modifyGroupAlias(String groupId, String alias, List<Integer> lines, MessageContent notifyMsg, GeneralCallback callback) {
        synchronized (this) {
            LinkedHashMap<String, GroupMember> members = groupMembers.get(groupId);
            GroupMember me = members == null || userId == null ? null : members.get(userId);
            if (me == null) {
                fail(callback, ERROR_NOT_EXIST);
                return;
            }
            me.alias = alias;
            me.updateDt = System.currentTimeMillis();
        }
        deliverNotification(groupId, userId, notifyMsg);
        notifyGroupMembersUpdated(groupId);
        succeed(callback);
    }

    /**
     * The owner hands the group to newOwner (who must be a member). The group conversation gets
     * notifyMsg, or a TransferGroupOwnerNotificationContent.
     */
    public void transferGroup(String groupId, String newOwner, List<Integer> lines, MessageContent notifyMsg, GeneralCallback callback) {
        synchronized (this) {
            GroupInfo groupInfo = groups.get(groupId);
            LinkedHashMap<String, GroupMember> members = groupMembers.get(groupId);
            if (groupInfo == null || members == null || userId == null || !members.containsKey(newOwner)) {
                fail(callback, ERROR_NOT_EXIST);
                return;
            }
            if (!userId.equals(groupInfo.owner)) {
                fail(callback, ERROR_NOT_RIGHT);
                return;
            }
            GroupMember old = members.get(userId);
            if (old != null) {
                old.type = GroupMember.GroupMemberType.Normal;
            }
            members.get(newOwner).type = GroupMember.GroupMemberType.Owner;
            groupInfo.owner = newOwner;
            groupInfo.updateDt = System.currentTimeMillis();
        }
        MessageContent notice = notifyMsg;
        if (notice == null) {
            TransferGroupOwnerNotificationContent content = new TransferGroupOwnerNotificationContent();
            content.groupId = groupId;
            content.operator = userId;
            content.newOwner = newOwner;
            notice = content;
        }
        deliverNotification(groupId, userId, notice);
        notifyGroupUpdated(groupId);
        succeed(callback);
    }

    /** The owner makes memberIds managers (isSet) or normal members again. */
    public void setGroupManager(String groupId, boolean isSet, List<String> memberIds, List<Integer> lines, MessageContent notifyMsg, GeneralCallback callback) {
        synchronized (this) {
            GroupInfo groupInfo = groups.get(groupId);
            LinkedHashMap<String, GroupMember> members = groupMembers.get(groupId);
            if (groupInfo == null || members == null || userId == null) {
                fail(callback, ERROR_NOT_EXIST);
                return;
            }
            if (!userId.equals(groupInfo.owner)) {
                fail(callback, ERROR_NOT_RIGHT);
                return;
            }
            for (String memberId : memberIds) {
                GroupMember member = members.get(memberId);
                if (member != null && member.type != GroupMember.GroupMemberType.Owner) {
                    member.type = isSet ? GroupMember.GroupMemberType.Manager : GroupMember.GroupMemberType.Normal;
                    member.updateDt = System.currentTimeMillis();
                }
            }
        }
        deliverNotification(groupId, userId, notifyMsg);
        notifyGroupMembersUpdated(groupId);
        succeed(callback);
    }

    private static int countMembers(Map<String, GroupMember> members) {
        int count = 0;
        for (GroupMember member : members.values()) {
            if (member.type != GroupMember.GroupMemberType.Removed) {
                count++;
            }
        }
        return count;
    }

    private void notifyGroupUpdated(String groupId) {
        GroupInfo groupInfo = getGroupInfo(groupId, false);
        List<GroupInfo> list = Collections.singletonList(groupInfo);
        mainHandler.post(() -> {
            for (OnGroupInfoUpdateListener listener : groupInfoUpdateListeners) {
                listener.onGroupInfoUpdate(list);
            }
        });
        notifyGroupMembersUpdated(groupId);
    }

    private void notifyGroupMembersUpdated(String groupId) {
        List<GroupMember> members = getGroupMembers(groupId, false);
        mainHandler.post(() -> {
            for (OnGroupMembersUpdateListener listener : groupMembersUpdateListeners) {
                listener.onGroupMembersUpdate(groupId, members);
            }
        });
    }

    private void succeed(GeneralCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onSuccess);
        }
    }

    private void fail(GeneralCallback callback, int errorCode) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFail(errorCode));
        }
    }

    // ---------------------------------------------------------------- copies handed out

    private static UserInfo copy(UserInfo in) {
        UserInfo out = new UserInfo(in.uid);
        out.name = in.name;
        out.displayName = in.displayName;
        out.groupAlias = in.groupAlias;
        out.friendAlias = in.friendAlias;
        out.portrait = in.portrait;
        out.gender = in.gender;
        out.mobile = in.mobile;
        out.email = in.email;
        out.address = in.address;
        out.company = in.company;
        out.social = in.social;
        out.extra = in.extra;
        out.updateDt = in.updateDt;
        return out;
    }

    private static GroupInfo copy(GroupInfo in) {
        GroupInfo out = new GroupInfo();
        out.target = in.target;
        out.name = in.name;
        out.portrait = in.portrait;
        out.owner = in.owner;
        out.type = in.type;
        out.memberCount = in.memberCount;
        out.extra = in.extra;
        out.updateDt = in.updateDt;
        out.joinType = in.joinType;
        out.isManagerGroup = in.isManagerGroup;
        out.isEditGroupName = in.isEditGroupName;
        return out;
    }

    private static GroupMember copy(GroupMember in) {
        GroupMember out = new GroupMember();
        out.groupId = in.groupId;
        out.memberId = in.memberId;
        out.alias = in.alias;
        out.type = in.type;
        out.updateDt = in.updateDt;
        out.createDt = in.createDt;
        return out;
    }

    private static UnreadCount copy(UnreadCount in) {
        UnreadCount out = new UnreadCount();
        out.unread = in.unread;
        out.unreadMention = in.unreadMention;
        out.unreadMentionAll = in.unreadMentionAll;
        out.unreadNotice = in.unreadNotice;
        return out;
    }

    private static ConversationInfo copy(ConversationInfo in) {
        ConversationInfo out = new ConversationInfo();
        out.conversation = in.conversation;
        out.lastMessage = in.lastMessage;
        out.timestamp = in.timestamp;
        out.draft = in.draft;
        out.unreadCount = copy(in.unreadCount);
        out.isTop = in.isTop;
        out.isSilent = in.isSilent;
        out.isCheck = in.isCheck;
        return out;
    }
}
