/*
 * Maps each message to a view type built from a static registration table and the message
 * direction, and creates holders reflectively from that table. The message list is mutable; the
 * fragment changes it through addNewMessage, addMessagesAtHead, updateMessage and removeMessage,
 * which match rows by messageId. In checkable mode, taps toggle UiMessage.isChecked and long
 * presses are not consumed. In normal mode, a long press builds a context menu from the holder's
 * annotated methods. The static block runs once per process, so the table and its indices are the
 * same for every adapter instance.
 */
package com.milelix.junbanshanghu.im.conversation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.notification.NotificationMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.annotation.MessageContextMenuItem;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.AudioMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.CallVideoMessageViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.CompositeMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.FoodYaoqingMessageViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.GongGaoMessageViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.ImageMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.MessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.RecallMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.ShareGroupFoodMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.ShareMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.ShareShopMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.SimpleNotificationMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.StickerMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.TemporaryVoipMessageViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.TextMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.UcardMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.UnkownMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.notice.AddGroupNotificationContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.notice.ConfirmNoticeMessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.notice.CreateGroupNotificationContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.util.LongMessagewindow;
import com.milelix.junbanshanghu.im.third.location.viewholder.LocationMessageContentViewHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of the conversation, oldest first. Each message view holder is registered here
 * with its send and receive layouts (the same one for notices); which contents it shows comes from
 * its @MessageContentType. Contents without a holder show as a notice line (notification
 * contents) or as an "unknown" bubble.
 */
public class ConversationMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_CHECKABLE = 1;

    /**
     * A holder's index in this list is its registration index, the number carried inside view
     * types.
     */
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static final Map<Class<? extends MessageContent>, Integer> CONTENT_REGISTRATION = new HashMap<>();
    /**
     * Fallback indices, taken from the value register returns.
     */
    private static final int SIMPLE_NOTIFICATION;
    private static final int UNKNOWN;

    static {
        // Registration order fixes each holder's index and so its view type, and later
        // registrations override earlier ones for content classes both claim.
        register(TextMessageContentViewHolder.class, R.layout.conversation_item_text_send, R.layout.conversation_item_text_receive);
        register(ImageMessageContentViewHolder.class, R.layout.conversation_item_image_send, R.layout.conversation_item_image_receive);
        register(AudioMessageContentViewHolder.class, R.layout.conversation_item_audio_send, R.layout.conversation_item_audio_receive);
        register(StickerMessageContentViewHolder.class, R.layout.conversation_item_sticker_send, R.layout.conversation_item_sticker_receive);
        register(CompositeMessageContentViewHolder.class, R.layout.conversation_item_composite_send, R.layout.conversation_item_composite_receive);
        register(CallVideoMessageViewHolder.class, R.layout.conversation_item_call_video_send, R.layout.conversation_item_call_video_receive);
        register(TemporaryVoipMessageViewHolder.class, R.layout.conversation_item_temporary_voip_send, R.layout.conversation_item_temporary_voip_receive);
        register(GongGaoMessageViewHolder.class, R.layout.conversation_item_gonggao_send, R.layout.conversation_item_gonggao_receive);
        register(ShareMessageContentViewHolder.class, R.layout.conversation_item_share_send, R.layout.conversation_item_share_receive);
        register(ShareShopMessageContentViewHolder.class, R.layout.conversation_item_share_shop_send, R.layout.conversation_item_share_shop_receive);
        register(ShareGroupFoodMessageContentViewHolder.class, R.layout.conversation_item_share_group_food_send, R.layout.conversation_item_share_group_food_receive);
        register(UcardMessageContentViewHolder.class, R.layout.conversation_item_ucard_send, R.layout.conversation_item_ucard_receive);
        register(FoodYaoqingMessageViewHolder.class, R.layout.conversation_item_user_card_send, R.layout.conversation_item_user_card_receive);
        register(LocationMessageContentViewHolder.class, R.layout.conversation_item_location_send, R.layout.conversation_item_location_receive);
        // Notices use one layout for both directions, so direction does not change how they look.
        register(RecallMessageContentViewHolder.class, R.layout.conversation_item_recall_notification, R.layout.conversation_item_recall_notification);
        register(AddGroupNotificationContentViewHolder.class, R.layout.conversation_item_add_group_notification, R.layout.conversation_item_add_group_notification);
        register(CreateGroupNotificationContentViewHolder.class, R.layout.conversation_item_create_group_notification, R.layout.conversation_item_create_group_notification);
        register(ConfirmNoticeMessageContentViewHolder.class, R.layout.conversation_item_confirm_notice_notification, R.layout.conversation_item_confirm_notice_notification);
        SIMPLE_NOTIFICATION = register(SimpleNotificationMessageContentViewHolder.class, R.layout.conversation_item_notification, R.layout.conversation_item_notification);
        UNKNOWN = register(UnkownMessageContentViewHolder.class, R.layout.conversation_item_unknown_send, R.layout.conversation_item_unknown_receive);
    }

    /**
     * One row of the table: the holder class and the layouts it inflates for sent and received
     * messages.
     */
    private static class Registration {
        Class<? extends MessageContentViewHolder> holderClass;
        int sendLayoutRes;
        int receiveLayoutRes;

        Registration(Class<? extends MessageContentViewHolder> holderClass, int sendLayoutRes, int receiveLayoutRes) {
            this.holderClass = holderClass;
            this.sendLayoutRes = sendLayoutRes;
            this.receiveLayoutRes = receiveLayoutRes;
        }
    }

    private static int register(Class<? extends MessageContentViewHolder> holderClass, int sendLayoutRes, int receiveLayoutRes) {
        REGISTRATIONS.add(new Registration(holderClass, sendLayoutRes, receiveLayoutRes));
        int index = REGISTRATIONS.size() - 1;
        MessageContentType contentType = holderClass.getAnnotation(MessageContentType.class);
        if (contentType != null) {
            for (Class<? extends MessageContent> clazz : contentType.value()) {
                CONTENT_REGISTRATION.put(clazz, index);
            }
        }
        return index;
    }

    private ConversationFragment fragment;
    /**
     * setMessages keeps the list it is given and getMessages returns this same list, so changes
     * made by callers must be followed by their own notify calls.
     */
    private List<UiMessage> messages = new ArrayList<>();
    private int mode = MODE_NORMAL;

    public ConversationMessageAdapter(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public List<UiMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<UiMessage> messages) {
        this.messages = messages == null ? new ArrayList<>() : messages;
        notifyDataSetChanged();
    }

    public UiMessage getItem(int position) {
        return messages.get(position);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Leaving checkable mode clears every check, so entering it again starts with nothing
        // checked.
        if (mode == MODE_NORMAL) {
            for (UiMessage message : messages) {
                message.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a message at the end, or updates it in place when the same message is already listed
     * (the send listener and the receive listener may both report it).
     */
    public void addNewMessage(UiMessage message) {
        // A linear search by messageId, so each add costs time in proportion to the list length.
        int position = getMessagePosition(message.message.messageId);
        if (position >= 0) {
            messages.set(position, message);
            notifyItemChanged(position);
            return;
        }
        messages.add(message);
        // Appended at the end, since the list runs oldest first.
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * Older messages, oldest first, go before the current first one.
     */
    public void addMessagesAtHead(List<UiMessage> older) {
        if (older == null || older.isEmpty()) {
            return;
        }
        // Inserting at 0 shifts every existing position by older.size(); for example, 20 older
        // messages move the former first row to position 20.
        messages.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    public void updateMessage(UiMessage message) {
        int position = getMessagePosition(message.message.messageId);
        if (position >= 0) {
            UiMessage old = messages.get(position);
            // When the same object comes back, it was changed in place and only needs a redraw.
            if (old != message) {
                // keep the row's own state (checked, translation, speech text) across updates from
                // ChatManager
                message.isChecked = old.isChecked;
                // A translation or speech-to-text result already shown is kept, unless the new
                // message carries its own.
                if (!message.isTranslate && old.isTranslate) {
                    message.isTranslate = true;
                    message.translateContent = old.translateContent;
                }
                if (!message.isSound && old.isSound) {
                    message.isSound = true;
                    message.soundText = old.soundText;
                }
                messages.set(position, message);
            }
            notifyItemChanged(position);
        }
    }

    public void removeMessage(UiMessage message) {
        int position = getMessagePosition(message.message.messageId);
        if (position >= 0) {
            messages.remove(position);
            notifyItemRemoved(position);
            if (position < messages.size()) {
                // the next row may now need to show its time
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Returns -1 when absent; the first match wins.
     */
    public int getMessagePosition(long messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).message.messageId == messageId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returned in list order, oldest first.
     */
    public List<UiMessage> getCheckedMessages() {
        List<UiMessage> checked = new ArrayList<>();
        for (UiMessage message : messages) {
            if (message.isChecked) {
                checked.add(message);
            }
        }
        return checked;
    }

    public void clearMessageCheckStatus() {
        for (UiMessage message : messages) {
            message.isChecked = false;
        }
        notifyDataSetChanged();
    }

    public void checkAllMessage() {
        for (UiMessage message : messages) {
            message.isChecked = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The registration index, shifted left, with the low bit set for received bubbles.
     */
    @Override
    public int getItemViewType(int position) {
        UiMessage uiMessage = messages.get(position);
        MessageContent content = uiMessage.message.content;
        // The lookup uses the exact class, so a subclass of a registered content type does not
        // match and falls to the fallbacks.
        Integer index = content == null ? null : CONTENT_REGISTRATION.get(content.getClass());
        if (index == null) {
            // Notification contents without a holder show as the simple notice line; everything
            // else shows as unknown.
            index = content instanceof NotificationMessageContent ? SIMPLE_NOTIFICATION : UNKNOWN;
        }
        // Any direction other than Send counts as received. Example: a received content at index 3
        // gives (3 << 1) | 1 = 7, and a sent one gives 6.
        int receive = uiMessage.message.direction == MessageDirection.Send ? 0 : 1;
        return (index << 1) | receive;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType: viewType 7 gives registration 3 and its receive layout.
        Registration registration = REGISTRATIONS.get(viewType >> 1);
        int layout = (viewType & 1) == 0 ? registration.sendLayoutRes : registration.receiveLayoutRes;
        View itemView = LayoutInflater.from(fragment.getContext()).inflate(layout, parent, false);
        try {
            // Every registered holder needs a public constructor taking (ConversationFragment,
            // RecyclerView.Adapter, View); without one, creation fails with IllegalStateException.
            return registration.holderClass
                    .getConstructor(ConversationFragment.class, RecyclerView.Adapter.class, View.class)
                    .newInstance(fragment, this, itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + registration.holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageContentViewHolder viewHolder = (MessageContentViewHolder) holder;
        UiMessage uiMessage = messages.get(position);
        // The holder receives the full list before onBind, not just this message.
        viewHolder.getMessage(messages);
        viewHolder.onBind(uiMessage, position);

        // Listeners are set again on every bind, replacing those of the row's previous message,
        // and they read mode at click time, so switching modes needs no rebind for this check.
        holder.itemView.setOnClickListener(v -> {
            if (mode == MODE_CHECKABLE) {
                toggleChecked(holder);
            }
        });
        // The long press goes on the bubble when the layout has contentFrameLayout, and on the
        // whole row otherwise.
        View contentView = holder.itemView.findViewById(R.id.contentFrameLayout);
        if (contentView == null) {
            contentView = holder.itemView;
        }
        contentView.setOnLongClickListener(v -> {
            if (mode == MODE_CHECKABLE) {
                // Returning false leaves a long press in checkable mode unconsumed.
                return false;
            }
            // The message is fetched by the position at press time, not at bind time, because rows
            // may have moved since binding.
            return showContextMenu(viewHolder, holder.itemView, messages.get(holder.getAdapterPosition()));
        });
        View checkBox = holder.itemView.findViewById(R.id.checkbox);
        // Only layouts with a checkbox get this listener, and its tap toggles the check in either
        // mode.
        if (checkBox != null) {
            checkBox.setOnClickListener(v -> toggleChecked(holder));
        }
    }

    private void toggleChecked(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A row that is being removed or not yet laid out has no position, and the tap is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        UiMessage message = messages.get(position);
        message.isChecked = !message.isChecked;
        // Only this row is redrawn to show its new check state.
        notifyItemChanged(position);
    }

    /**
     * Forwards recycling so the holder can drop whatever it holds for its last message.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((MessageContentViewHolder) holder).onViewRecycled();
    }

    /**
     * The holder's @MessageContextMenuItem methods that it does not filter out for this message,
     * by priority, shown in LongMessagewindow.
     */
    private boolean showContextMenu(MessageContentViewHolder viewHolder, View itemView, UiMessage uiMessage) {
        // Only holder classes annotated with @EnableContextMenu get a menu; for the others the
        // long press is not consumed.
        if (!viewHolder.getClass().isAnnotationPresent(EnableContextMenu.class)) {
            return false;
        }
        List<ContextMenuItemWrapper> items = new ArrayList<>();
        // getMethods lists public methods, inherited ones included, so menu items declared on a
        // base holder also appear for its subclasses.
        for (Method method : viewHolder.getClass().getMethods()) {
            MessageContextMenuItem item = method.getAnnotation(MessageContextMenuItem.class);
            if (item == null) {
                continue;
            }
            // true from contextMenuItemFilter hides the item for this message.
            if (viewHolder.contextMenuItemFilter(uiMessage, item.tag())) {
                continue;
            }
            // A null title also hides the item.
            if (viewHolder.contextMenuTitle(fragment.getContext(), item.tag()) == null) {
                continue;
            }
            items.add(new ContextMenuItemWrapper(item, method));
        }
        if (items.isEmpty()) {
            return false;
        }
        // Lower priority values come first; Collections.sort is stable, so equal priorities keep
        // the order from getMethods, which Java does not define.
        Collections.sort(items);
        List<String> titles = new ArrayList<>();
        for (ContextMenuItemWrapper item : items) {
            // Titles are fetched again in sorted order, so titles and items line up index for
            // index.
            titles.add(viewHolder.contextMenuTitle(fragment.getContext(), item.contextMenuItem.tag()));
        }
        // findViewById gives null when the activity's layout has no containerFrameLayout.
        FrameLayout anchor = fragment.getActivity().findViewById(R.id.containerFrameLayout);
        LongMessagewindow.popShow("1", fragment.getActivity(), titles, anchor, viewHolder.isStartTitle(fragment.getContext()),
                items, viewHolder, itemView, uiMessage);
        return true;
    }

    /**
     * Pairs a menu annotation with its method, so the pairs can be sorted by priority and handed
     * on to LongMessagewindow together.
     */
    public static class ContextMenuItemWrapper implements Comparable<ContextMenuItemWrapper> {
        public MessageContextMenuItem contextMenuItem;
        public Method method;

        public ContextMenuItemWrapper(MessageContextMenuItem contextMenuItem, Method method) {
            this.contextMenuItem = contextMenuItem;
            this.method = method;
        }

        @Override
        public int compareTo(ContextMenuItemWrapper o) {
            // Sorts ascending by priority(); for example, priorities 2, 0, 1 sort to 0, 1, 2.
            return Integer.compare(contextMenuItem.priority(), o.contextMenuItem.priority());
        }
    }
}
