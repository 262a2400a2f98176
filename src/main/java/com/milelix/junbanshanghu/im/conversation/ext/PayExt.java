/*
 * Adds a pay entry to the conversation extension menu whose action only shows a coming-soon toast.
 * It also handles an activity result carrying a file path, sending that file to the conversation
 * as an image or video message.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.ExtContextMenuItem;
import com.milelix.junbanshanghu.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;

import java.io.File;

public class PayExt extends ConversationExt {

    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.icon_func_pay;
    }

    @Override
    public String title(Context context) {
        return "支付";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }

    @ExtContextMenuItem
    public void pay(View containerView, Conversation conversation) {
        Toast.makeText(activity, "敬请期待", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A missing or empty path aborts with an error toast and nothing is sent.
            String path = data.getStringExtra("path");
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(activity, "拍照错误, 请向我们反馈", Toast.LENGTH_SHORT).show();
                return;
            }
            boolean isSafe = false;
            // Safe mode depends only on whether the host activity's intent has a "safe" extra, not
            // on its value; images take it as "1"/"0", videos as a boolean.
            if (fragment.getActivity().getIntent().hasExtra("safe")) {
                isSafe = true;
            }
            String safe_mode = "0";
            if (isSafe) {
                safe_mode = "1";
            }
            // take_photo defaults to true, so a result without that extra is sent as an image with
            // a generated thumbnail plus the original file.
            if (data.getBooleanExtra("take_photo", true)) {
                messageViewModel.sendImgMsg(conversation, ImageUtils.genThumbImgFile(path), new File(path), safe_mode, false);
            } else {
                Log.e("path", "path==" + path);
                messageViewModel.sendVideoMsg(conversation, new File(path), isSafe);
            }
        }
    }
}
