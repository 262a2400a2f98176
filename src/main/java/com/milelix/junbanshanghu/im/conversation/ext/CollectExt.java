/*
 * An extension entry for the conversation menu, with a collect icon and a fixed title; choosing it
 * only shows a toast in the activity of the hosting fragment.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.content.Context;
import android.view.View;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.ExtContextMenuItem;
import com.milelix.junbanshanghu.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanshanghu.utils.ToastUtils;

public class CollectExt extends ConversationExt {

    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_collect;
    }

    @Override
    public String title(Context context) {
        return "收藏";
    }

    /**
     * Ignores tag and reuses the plain title.
     */
    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }

    @ExtContextMenuItem
    public void pickCollect(View containerView, Conversation conversation) {
        ToastUtils.show(fragment.getActivity(), "敬请期待");
    }

}
