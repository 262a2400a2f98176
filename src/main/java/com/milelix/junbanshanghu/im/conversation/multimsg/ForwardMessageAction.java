/*
 * Forwards the selected messages either one by one or merged into a single composite chat-record
 * message, chosen from a bottom sheet. onClick sorts the selection into two lists of equal length
 * and sets a flag if voice or call messages were dropped. When that flag is set, a second centered
 * dialog warns before either path runs. Both paths post a sticky ForWardEvent carrying the payload
 * through EventBus and then start ForwardActivity with the same extras. The lists, flag and
 * dialogs are fields shared between onClick, the click listeners and setDialog.
 */
package com.milelix.junbanshanghu.im.conversation.multimsg;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * 多选转发聊天消息
 * 筛选掉 (语音, 视频聊天)
 */
public class ForwardMessageAction extends MultiMessageAction {
    /**
     * Fresh UiMessages wrapping new Messages that carry only the original content; used for
     * one-by-one forwarding.
     */
    private List<UiMessage> uiMsg = new ArrayList<>();
    /**
     * The original selected UiMessages in the same order; used to build the composite record.
     */
    private List<UiMessage> uiMsg2 = new ArrayList<>();
    /**
     * True when the current selection contained at least one voice or call message.
     */
    private boolean isCheck;
    /**
     * Both dialogs are kept as fields so the anonymous click listeners can dismiss them.
     */
    private TDialog tDialog;
    private TDialog tDialog2;

    @Override
    public void onClick(List<UiMessage> messages, ConversationMessageAdapter adapter) {
        // 转发
        uiMsg.clear();
        // Both lists and the flag are reset on every click so a previous selection cannot leak
        // into this one.
        uiMsg2.clear();
        isCheck = false;
        for (UiMessage message : messages) {
            if (message.message.content instanceof SoundMessageContent || message.message.content instanceof CallMessageContent) {
                //语音 | (视频聊天)
                isCheck = true;
            } else if (message.message.content instanceof NotificationMessageContent) {
                // 通知消息不转发
            } else {
                // Only the content is set on the new Message, so one-by-one forwarding carries the
                // content without the original's other fields. For a selection of text, image,
                // voice and notification, both lists end with 2 entries and isCheck is true.
                Message message1 = new Message();
                message1.content = message.message.content;
                UiMessage uiMessage = new UiMessage(message1);
                uiMsg.add(uiMessage);
                uiMsg2.add(message);
            }
        }
        Log.e("uiMsg===========", "uiMsg=============" + uiMsg.size() + "=========" + isCheck);


        // Full-width bottom sheet that cannot be dismissed by tapping outside; it offers
        // one-by-one, merged and cancel buttons.
        tDialog = new TDialog.Builder(fragment.getChildFragmentManager())
                .setLayoutRes(R.layout.layout_im_forward)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(fragment.getActivity(), 1.0f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With excluded messages present, the warning dialog decides; "0"
                                // means one-by-one there.
                                if (isCheck) {
                                    setDialog("0");
                                } else {
                                    forwardOneByOne(uiMsg);
                                }
                                // The first sheet is dismissed after the second dialog is shown,
                                // so only the warning stays on screen.
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isCheck) {
                                    // "1" tells the warning dialog to build the merged record.
                                    setDialog("1");
                                } else {
                                    forward(uiMsg2);
                                }
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Warns that voice and call messages will be left out, then forwards the remaining ones. type
     * "1" merges and any other value forwards one by one.
     */
    private void setDialog(String type) {
        tDialog2 = new TListDialog.Builder(fragment.getChildFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(fragment.getActivity()), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvMsg = viewHolder.getView(R.id.tvMsg);
                        Button btnOk = viewHolder.getView(R.id.btnOk);
                        btnOk.setText("发送");
                        tvMsg.setText("你选择的消息中包含语音、音视频等消息，不能转发给联系人，是否继续？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both lists have the same size, so checking uiMsg covers either
                                // path. If only voice messages were selected, the size is 0 and a
                                // toast is shown instead.
                                if (uiMsg.size() > 0) {
                                    if (type.equals("1")) {
                                        forward(uiMsg2);
                                    } else {
                                        forwardOneByOne(uiMsg);
                                    }
                                } else {
                                    ToastUtils.show(fragment.getActivity(), "请选择聊天记录");
                                }
                                tDialog2.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }

    /**
     * Unwraps each UiMessage into its Message as an ArrayList for the event. The event is posted
     * as sticky before the activity starts, so it stays available to subscribers that register
     * afterwards.
     */
    private void forwardOneByOne(List<UiMessage> messages) {
        ArrayList<Message> multiMessages = messages.stream()
                .map(message -> message.message)
                .collect(Collectors.toCollection(ArrayList::new));

        Intent intent = new Intent(fragment.getContext(), ForwardActivity.class);
        intent.putExtra("name", "转发");
        intent.putExtra("all", "all");
        EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", multiMessages));
        fragment.startActivity(intent);
    }

    /**
     * Wraps the original messages in one CompositeMessageContent whose title, conversation type
     * and from/to ids depend on the conversation. It is then sent the same way as the one-by-one
     * path, under a different event tag.
     */
    private void forward(List<UiMessage> multiMessages) {
        String title;
        CompositeMessageContent content = new CompositeMessageContent();
        String downlooadOrgId;
        // Only Single uses the two-user title, type 0 and the current user as from. Every other
        // conversation type takes the group branch, with type 1 and the group's target as from.
        if (conversation.type == Conversation.ConversationType.Single) {
            UserInfo info1 = ChatManager.Instance().getUserInfo(ChatManager.Instance().getUserId(), false);
            UserInfo info2 = ChatManager.Instance().getUserInfo(conversation.target, false);

            title = info1.displayName + "和" + info2.displayName + "的聊天记录";
            content.setConverstionType(0);
            downlooadOrgId = ChatManager.Instance().getUserId();
        } else {
            GroupInfo info = ChatManager.Instance().getGroupInfo(conversation.target, false);
            title = info.name + "的聊天记录";
            content.setConverstionType(1);
            downlooadOrgId = info.target;
        }
        String downlooadUserId = conversation.target;
        content.setFromUser(downlooadOrgId);
        content.setToUer(downlooadUserId);

        content.setTitle(title);
        // Built from the original messages, so the record keeps each message's full fields, not
        // the content-only copies.
        List<Message> records = multiMessages.stream()
                .map(message -> message.message)
                .collect(Collectors.toList());
        content.setMessages(records);
        content.setSafeMode("0");
        // The composite content is carried by a new Message on which only the content is set.
        Message message = new Message();
        message.setContent(content);

        Intent intent = new Intent(fragment.getContext(), ForwardActivity.class);
        intent.putExtra("all", "all");
        intent.putExtra("name", "转发");
        EventBus.getDefault().postSticky(new ForWardEvent("forwordJL", message));
        fragment.startActivity(intent);
    }


    @Override
    public String title(Context context) {
        return "转发";
    }

    /**
     * Returns false for every conversation, the same as the base default.
     */
    @Override
    public boolean filter(Conversation conversation) {
        return false;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_forward;
    }
}
