/*
 * Opens ConversationActivity for a conversation, passing display data as extras. sendMessage takes
 * all the values from the caller. openActivity picks by relationType: "0" fetches the user's data
 * through UpdateJunBanUserUtils and then opens a single chat, "1" opens a group chat at once with
 * empty extras, and any other value does nothing.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.app.Activity;
import android.content.Intent;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.im.conversation.ConversationActivity;

public class StartConversationUtils {
    /**
     * Note the mapping: path is sent as "phone", portrait as "image" and s as "uid".
     */
    public static void sendMessage(String s, String name, String path, String portrait, Conversation conversation,Activity context){
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("name", name);
        intent.putExtra("phone", path);
        intent.putExtra("image", portrait);
        intent.putExtra("uid", s);
        context.startActivity(intent);
    }

    public static void openActivity(String relationType, String id, Activity context) {
        // relationType must not be null, since equals is called on it.
        if (relationType.equals("0")) {
            // For "0", the screen opens only when getAllUserData is called back. The fail callback
            // is empty, so on failure nothing opens.
            new UpdateJunBanUserUtils(id,context,"1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {

                @Override
                public void getAllUserData(String name, String image, String portrait, String phone, String notes, String state) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single,id);
                    Intent intent = new Intent(context, ConversationActivity.class);
                    intent.putExtra("conversation", conversation);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.putExtra("image", portrait);
                    intent.putExtra("relationType", state);
                    // Here state fills "relationType", notes fills "uid" and portrait fills
                    // "image"; the image argument goes unused.
                    intent.putExtra("uid", notes);
                    context.startActivity(intent);
                }

                @Override
                public void fail() {

                }

            });

        } else if (relationType.equals("1")) {
            // Group chats carry empty strings, so the activity still finds every key, just with no
            // values.
            Conversation conversation = new Conversation(Conversation.ConversationType.Group, id);
            Intent intent = new Intent(context, ConversationActivity.class);
            intent.putExtra("conversation", conversation);
            intent.putExtra("name", "");
            intent.putExtra("phone", "");
            intent.putExtra("image", "");
            intent.putExtra("relationType", "");
            intent.putExtra("uid", "");
            context.startActivity(intent);
        }
    }




}
