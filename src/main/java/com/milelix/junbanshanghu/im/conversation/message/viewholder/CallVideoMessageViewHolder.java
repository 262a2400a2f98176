/*
 * Shows a video call record as one line of text. When the duration is not "00:00" the line shows
 * the duration. Otherwise it shows a status, worded by whether the current user sent the record.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.CallVideoMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;

@MessageContentType(value = {CallVideoMessageContent.class})
@EnableContextMenu()
public class CallVideoMessageViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.contentTextView)
    TextView textView;

    public CallVideoMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // Binds the text field and the click handler onto itemView after the parent constructor
        // has run.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void onBind(UiMessage message) {
        LogUtils.e("content", "content===" + message);
        CallVideoMessageContent content = (CallVideoMessageContent) message.message.content;
        LogUtils.e("content", "content===" + content.getStatus());
        String junBanNumber = (String) SpUtils.get(fragment.getActivity(), "junBanNumber", "");
        // a zero duration means the call never connected
        if (content.getTime().equals("00:00")) {
            // Compares the record's sender with the id stored under "junBanNumber". The sender
            // sees the status as stored, and anyone else gets it reworded from the other side's
            // point of view.
            if (message.message.sender.equals(junBanNumber)) {
                textView.setText(content.getStatus());
            } else {
                if (content.getStatus().equals("未接听")) {
                    textView.setText("对方无应答");
                } else if (content.getStatus().contains("对方")) {
                    // Example: a status of "对方已取消" splits into an empty head and "已取消", and only
                    // the part after the marker is shown.
                    String status = content.getStatus().split("对方")[1];
                    textView.setText(status);
                } else {
                    // Any other status gets the "对方" prefix, so "已拒绝" shows as "对方已拒绝".
                    textView.setText("对方" + content.getStatus());
                }

            }
        } else {
            // The time string is appended unchanged after the "聊天时长" label.
            textView.setText("聊天时长" + content.getTime());
        }


    }

    @OnClick(R.id.contentTextView)
    public void call(View view) {
    }
}
