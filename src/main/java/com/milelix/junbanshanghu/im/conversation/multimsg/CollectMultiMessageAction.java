/*
 * Collects the selected messages by sending their server uids as a JSON list to a collect
 * endpoint, leaving out voice, call and notification messages. The selection is cleared right
 * after the request is issued, and a toast is shown only if the response reports success.
 */
package com.milelix.junbanshanghu.im.conversation.multimsg;

import android.content.Context;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.SaveSuccessBean;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectMultiMessageAction extends MultiMessageAction {
    @Override
    public void onClick(List<UiMessage> messages, ConversationMessageAdapter adapter) {
        ToastUtils.show(fragment.getContext(), "敬请期待");
        collect(messages);
        // Nothing here depends on the request's result, so the selection is cleared whatever the
        // outcome.
        adapter.clearMessageCheckStatus();
    }

    private void collect(List<UiMessage> uiMsg) {
        // 收藏
        Map<String, Object> params = new HashMap<>();
        // Holds message uids, not message objects; the list is put under "imMessageIdList" in the
        // request body.
        List<Object> imMsgs = new ArrayList<Object>();
        for (UiMessage message : uiMsg) {
            // Skipped types add no entry. With 3 selected and one of them voice, 2 uids are sent;
            // if every selected message is skipped, the request still goes out with an empty list.
            if (message.message.content instanceof SoundMessageContent || message.message.content instanceof CallMessageContent || message.message.content instanceof NotificationMessageContent) {
                //语音 | (视频聊天) | 通知
            } else {
                imMsgs.add(message.message.messageUid);
            }
        }
        params.put("imMessageIdList", imMsgs);
        // The result handler is built with the fragment's context, and its before-result and
        // failure hooks are empty, so a failed request shows nothing from this class.
        RetrofitManager.sendPostRequestJson(CommonService.collect, params, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(fragment.getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(SaveSuccessBean result) {
                // A response whose data flag is false is ignored silently.
                if (result.isData()) {
                    ToastUtils.show(fragment.getActivity(), "收藏成功");
                }
            }
        });
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_collcet;
    }

    @Override
    public String title(Context context) {
        return "收藏";
    }

    @Override
    public boolean confirm() {
        return false;
    }

    @Override
    public String confirmPrompt() {
        return "确认收藏?";
    }
}
