/*
 * Binds the content text view of a GongGaoMessageViewHolder after the parent binding. It clears
 * that view on unbind and throws IllegalStateException if unbind is called a second time.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class GongGaoMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private GongGaoMessageViewHolder target;

  public GongGaoMessageViewHolder_ViewBinding(GongGaoMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GongGaoMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;

    // The parent unbind runs after this class's own field is cleared.
    super.unbind();
  }
}
