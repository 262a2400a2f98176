/*
 * Binds only contentTextView for UnkownMessageContentViewHolder, with no listeners; unbind clears
 * it once, throws on a repeat call, and then unbinds the parent.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class UnkownMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private UnkownMessageContentViewHolder target;

  public UnkownMessageContentViewHolder_ViewBinding(UnkownMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The layout must contain contentTextView as a TextView, or the lookup throws.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UnkownMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;

    super.unbind();
  }
}
