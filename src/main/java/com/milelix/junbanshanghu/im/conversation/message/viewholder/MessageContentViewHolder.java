/*
 * Base class for chat message row holders. It keeps the fragment, adapter and item view, gets the
 * fragment's MessageViewModel and binds views with ButterKnife. The first construction also
 * creates one text-to-speech helper shared by all holders. The base onBind only decides whether
 * the row's time label shows, by comparing its server time with the previous adapter item.
 * Subclasses supply the context-menu filter, titles and confirm prompts, and getMessage stores a
 * message list separately.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.notification.RecallMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.util.SpechUtils;
import com.milelix.junbanshanghu.im.third.utils.TimeUtils;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;

import java.util.List;

public abstract class MessageContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.timeTextView)
    TextView timeTextView;

    protected ConversationFragment fragment;
    protected View itemView;
    protected RecyclerView.Adapter adapter;
    protected MessageViewModel messageViewModel;
    /**
     * message and position are read by subclasses such as the image holder, but nothing in this
     * class assigns them.
     */
    protected UiMessage message;
    protected int position;
    protected List<UiMessage> msgList;
    /**
     * Static, so all holders share it. The first holder creates it on the application context.
     */
    public static SpechUtils mSpechUtils;

    public MessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);

        this.fragment = fragment;
        this.itemView = itemView;
        this.adapter = adapter;
        // ViewModelProviders.of(fragment) returns the same MessageViewModel instance to every
        // holder created for one fragment.
        messageViewModel = ViewModelProviders.of(fragment).get(MessageViewModel.class);
        // ButterKnife picks the generated binding for the runtime class, so a subclass with its
        // own _ViewBinding has all of its fields bound by this call.
        ButterKnife.bind(this, itemView);
        if (mSpechUtils == null) {
            mSpechUtils = new SpechUtils();
            // The application context keeps the shared helper from holding on to the first
            // activity after that activity is gone. The utterance callback does nothing.
            mSpechUtils.initTextToSpeech(fragment.getActivity().getApplicationContext());
            mSpechUtils.setUtteranceCallBack(new SpechUtils.IUtteranceCallBack() {
                @Override
                public void callBack(String utteranceId) {
                }
            });
        }
    }

    /**
     * Reports whether the shared text-to-speech engine is speaking; the context argument is not
     * used.
     */
    public boolean isStartTitle(Context context){
        if (mSpechUtils.mTextToSpeech.isSpeaking()) {
            return true;
        }
        return false;
    }
    public void onBind(UiMessage message, int position) {
        setMessageTime(message.message,position);
    }

    /**
     * Stores the given list reference itself, so later changes to that list are visible through
     * msgList.
     */
    public void getMessage(List<UiMessage> messages) {
        this.msgList=messages;
    }

    public void onViewRecycled() {
    }

    /**
     * Worked example: if the previous message was at 10:00:00, this one at 10:04:59 differs by
     * 299000 ms and hides the label, while 10:05:01 differs by 301000 ms and shows it. A gap of
     * exactly 300000 ms, or a negative one, also hides it.
     */
    protected void setMessageTime(Message message,int position) {
        long serverTime = message.serverTime;
        Log.e("item","item==="+serverTime);
        if (position > 0) {//非首条消息
            // Requires the adapter to be a ConversationMessageAdapter, because the cast fails for
            // any other adapter.
            Message lastMsg =((ConversationMessageAdapter)adapter).getItem(position - 1).message;
            long lastTime = lastMsg.serverTime;
            long timeSpace = serverTime - lastTime;
            boolean needShowTime = timeSpace > 5 * 60 * 1000;//5分钟未说话就显示时间
            if (needShowTime) {
                timeTextView.setVisibility(View.VISIBLE);//显示时间
                timeTextView.setText(TimeUtils.getMsgConversationFormatTime(serverTime));
            } else {
                timeTextView.setVisibility(View.GONE);

            }
        } else {//首条消息
            //主动显示时间
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtils.getMsgConversationFormatTime(serverTime));
        }
        // This check runs after the time logic, so it hides the label of a recall message even on
        // the first row. Only the presence of the "safe" extra is checked, not its value.
        if (fragment.getActivity().getIntent().hasExtra("safe")) {//安全模式下撤回消息不显示时间
            if (message.content instanceof RecallMessageContent) {
                timeTextView.setVisibility(View.GONE);
            }
        }
    }

    public abstract boolean contextMenuItemFilter(UiMessage uiMessage, String tag);

    public abstract String contextMenuTitle(Context context, String tag);

    public abstract String contextConfirmPrompt(Context context, String tag);
}
