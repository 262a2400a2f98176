/*
 * Adds the holder's contentTextView to the parent binding. unbind nulls it, then runs the parent's
 * unbind, and throws if the bindings are already cleared.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class TemporaryVoipMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private TemporaryVoipMessageViewHolder target;

  public TemporaryVoipMessageViewHolder_ViewBinding(TemporaryVoipMessageViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks contentTextView or if that view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    TemporaryVoipMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    super.unbind();
  }
}
