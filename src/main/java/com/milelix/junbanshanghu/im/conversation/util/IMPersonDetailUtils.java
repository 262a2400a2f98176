/*
 * Opens UserDetailActivity for the given imUserId and then broadcasts an isClickPerson MsgEvent on
 * EventBus.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.app.Activity;
import android.content.Intent;

import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.module.phonebook.UserDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class IMPersonDetailUtils {
    public static void startActivity(Activity context,String imUserId){
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("imUserId",imUserId);
        context.startActivity(intent);
        // Posted after startActivity is called, with an empty second argument, so subscribers
        // learn a person's details were opened.
        EventBus.getDefault().post(new MsgEvent("isClickPerson", ""));
    }
}
