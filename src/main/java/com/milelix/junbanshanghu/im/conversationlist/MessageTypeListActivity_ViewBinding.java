/*
 * Binds MessageTypeListActivity's four view fields by resource id, from the activity's window or a
 * supplied root view, and nulls them on unbind. A missing or mistyped view makes
 * findRequiredViewAsType throw during binding. Unbinding twice throws IllegalStateException
 * because target is cleared on the first call.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class MessageTypeListActivity_ViewBinding implements Unbinder {
  private MessageTypeListActivity target;

  public MessageTypeListActivity_ViewBinding(MessageTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageTypeListActivity_ViewBinding(MessageTypeListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'back'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageTypeListActivity target = this.target;
    // target doubles as the bound flag: null means the bindings are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.titleTextView = null;
    target.empty = null;
  }
}
