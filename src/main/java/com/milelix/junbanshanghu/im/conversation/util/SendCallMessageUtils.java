/*
 * Sends a call-record message to a conversation through the activity's MessageViewModel, marked as
 * rejected, not connected, with time "0". The flag sets audio-only and the hmac_sha1 string is
 * stored as the safe mode value. activity must be a FragmentActivity or the cast throws
 * ClassCastException.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;

public class SendCallMessageUtils {
    public static void sendMessage(Activity activity, String hmac_sha1, Conversation conversation, boolean i){
        MessageViewModel messageViewModel = ViewModelProviders.of((FragmentActivity) activity).get(MessageViewModel.class);
        CallMessageContent callMessageContent = new CallMessageContent("");
        callMessageContent.setAudioOnly(i);
        callMessageContent.setStatus("已拒接");
        callMessageContent.setTime("0");
        callMessageContent.setSafeMode(hmac_sha1);
        callMessageContent.setConnect(false);
        messageViewModel.sendMessage(conversation, callMessageContent);
    }
}
