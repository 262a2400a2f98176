/*
 * Binds the views of a conversation list row to the fields of a ConversationViewHolder, and
 * releases them again in unbind. The constructor looks up each view by resource id inside the
 * row's root view and stores it in the holder. unbind hands every reference back as null and can
 * run only once per binding.
 */
package com.milelix.junbanshanghu.im.conversationlist.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ConversationViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value here marks the bindings as already
     * cleared.
     */
    private ConversationViewHolder target;

    public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, and the message names the field that failed.
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.iv_stranger = Utils.findRequiredViewAsType(source, R.id.iv_stranger, "field 'iv_stranger'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
        target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        target.silentImageView = Utils.findRequiredViewAsType(source, R.id.slient, "field 'silentImageView'", ImageView.class);
        target.unreadCountTextView = Utils.findRequiredViewAsType(source, R.id.unreadCountTextView, "field 'unreadCountTextView'", TextView.class);
        // The red dot is looked up as a plain View with no class check, so any widget type with
        // this id is accepted.
        target.redDotView = Utils.findRequiredView(source, R.id.redDotView, "field 'redDotView'");
        target.contentTextView=Utils.findRequiredViewAsType(source,R.id.contentTextView, "field 'contentTextView'",TextView.class);
        target.promptTextView=Utils.findRequiredViewAsType(source,R.id.promptTextView,"field 'promptTextView'",TextView.class);
        target.statusImageView=Utils.findRequiredViewAsType(source,R.id.statusImageView,"field 'statusImageView'",ImageView.class);


    }

    @Override
    public void unbind() {
        // The holder is copied to a local before the field is cleared, so the views can still be
        // nulled after this binding lets go of it.
        ConversationViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views, so a second unbind call hits the exception above instead of
        // running twice.
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.nameTextView = null;
        target.iv_stranger = null;
        target.tv_content = null;
        target.timeTextView = null;
        target.portraitImageView = null;
        target.silentImageView = null;
        target.unreadCountTextView = null;
        target.redDotView = null;
        target.contentTextView=null;
        target.promptTextView=null;
        target.statusImageView=null;

    }
}
