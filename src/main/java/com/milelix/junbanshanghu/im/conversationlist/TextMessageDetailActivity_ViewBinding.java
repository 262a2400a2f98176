/*
 * Butter Knife binding class that looks up each of the activity's twelve annotated views by id and
 * assigns them to its fields, then clears them again on unbind. The single-argument constructor
 * searches the activity's window decor view. unbind can be called only once, because it drops the
 * target reference and throws if that reference is already gone.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class TextMessageDetailActivity_ViewBinding implements Unbinder {
    private TextMessageDetailActivity target;

    public TextMessageDetailActivity_ViewBinding(TextMessageDetailActivity target) {
        // Delegates to the two-argument constructor, using the whole window's decor view as the
        // search root.
        this(target, target.getWindow().getDecorView());
    }

    public TextMessageDetailActivity_ViewBinding(TextMessageDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted field name is put in that exception's message.
        target.title = Utils.findRequiredViewAsType(source, R.id.messageTitle, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.messageTime, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.playAudioLl = Utils.findRequiredViewAsType(source, R.id.playAudioLl, "field 'playAudioLl'", LinearLayout.class);
        target.audioCl = Utils.findRequiredViewAsType(source, R.id.audioCl, "field 'audioCl'", ConstraintLayout.class);
        target.playLl = Utils.findRequiredViewAsType(source, R.id.playLl, "field 'playLl'", LinearLayout.class);
        target.playChineseLl = Utils.findRequiredViewAsType(source, R.id.playChineseLl, "field 'playChineseLl'", LinearLayout.class);
        target.playEnglishLl = Utils.findRequiredViewAsType(source, R.id.playEnglishLl, "field 'playEnglishLl'", LinearLayout.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.closeFl, "field 'close'", FrameLayout.class);
        target.playIcon = Utils.findRequiredViewAsType(source, R.id.icon_play, "field 'playIcon'", ImageView.class);
        target.playText = Utils.findRequiredViewAsType(source, R.id.text_play, "field 'playText'", TextView.class);
        target.backFl = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'backFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TextMessageDetailActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each field lets the activity's views be collected even if the binding object
        // outlives them.
        target.title = null;
        target.time = null;
        target.content = null;
        target.playAudioLl = null;
        target.audioCl = null;
        target.playLl = null;
        target.playChineseLl = null;
        target.playEnglishLl = null;
        target.close = null;
        target.playIcon = null;
        target.playText = null;
        target.backFl = null;
    }
}
