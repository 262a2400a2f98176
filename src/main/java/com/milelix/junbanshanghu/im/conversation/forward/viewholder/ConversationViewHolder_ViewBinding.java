/*
 * Binds a ConversationViewHolder's name text and circular portrait to views found by id in the
 * source view. findRequiredViewAsType fails when a view is missing or of the wrong type. unbind
 * clears both references and may run only once.
 */
package com.milelix.junbanshanghu.im.conversation.forward.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationViewHolder_ViewBinding implements Unbinder {
  private ConversationViewHolder target;

  @UiThread
  public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", CircleImageView.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException instead of clearing
   * again.
   */
  @Override
  public void unbind() {
    ConversationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.portraitImageView = null;
  }
}
