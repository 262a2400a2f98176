/*
 * Base of the input panel plugins. ConversationExtension binds each instance once through onBind,
 * after which it holds the activity, fragment, conversation, view model and its own list index.
 * Launches go through startActivityForResult or extRequestCode, which pack that index into the
 * request code. The extension uses it to route the result back to onActivityResult with the plain
 * code. Subclasses supply order, icon and titles; filter, onActivityResult and onDestroy are
 * optional hooks.
 */
package com.milelix.junbanshanghu.im.conversation.ext.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;

/**
 * An input panel plugin (picture, file, call...). Its action is the method annotated with
 * @ExtContextMenuItem, taking (View containerView, Conversation conversation).
 */
public abstract class ConversationExt {
    protected FragmentActivity activity;
    protected ConversationFragment fragment;
    protected Conversation conversation;
    protected MessageViewModel messageViewModel;
    protected ConversationExtension extension;
    /**
     * Position in the extension's sorted list, set by onBind; it fills the request code's bits
     * above the low byte.
     */
    private int index;

    /**
     * Lower comes first in the panel.
     */
    public abstract int priority();

    public abstract int iconResId();

    public abstract String title(Context context);

    public abstract String contextMenuTitle(Context context, String tag);

    /**
     * True leaves the plugin out of the panel for this conversation.
     */
    public boolean filter(Conversation conversation) {
        return false;
    }

    /**
     * Must run before any launch, since extension and index are unset until then; activity is
     * whatever fragment.getActivity() returns at bind time.
     */
    protected final void onBind(ConversationFragment fragment, MessageViewModel messageViewModel, Conversation conversation, ConversationExtension extension, int index) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.messageViewModel = messageViewModel;
        this.conversation = conversation;
        this.extension = extension;
        this.index = index;
    }

    /**
     * requestCode 0..255; the result comes back to this plugin's onActivityResult.
     */
    protected final void startActivityForResult(Intent intent, int requestCode) {
        // Launches from the fragment through the extension, so the result reaches the fragment and
        // not the activity.
        extension.startActivityForResult(intent, extRequestCode(requestCode));
    }

    /**
     * The request code to start an activity with (from the fragment) so that its result comes back
     * to this plugin as requestCode.
     */
    protected final int extRequestCode(int requestCode) {
        // A code above 255 would spill into the index bits and route the result to another plugin.
        if (requestCode < 0 || requestCode > 255) {
            throw new IllegalArgumentException("request code should in [0, 255]");
        }
        // Example: index 2 and code 102 give 2 * 256 + 102 = 614; the extension reads 614 >> 8 = 2
        // and 614 & 0xff = 102.
        return (index << 8) + requestCode;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onDestroy() {
    }
}
