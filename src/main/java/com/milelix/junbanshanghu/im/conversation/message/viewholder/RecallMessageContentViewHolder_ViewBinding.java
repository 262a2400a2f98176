/*
 * Binds a recalled-message row: the notification text and the re-edit text view. The re-edit
 * view's clicks go through a debouncing listener to the holder's onClick. unbind nulls both
 * fields, detaches that listener and then clears the parent bindings; a second call throws.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class RecallMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private RecallMessageContentViewHolder target;

  private View reeditView;

  public RecallMessageContentViewHolder_ViewBinding(RecallMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
    View view;
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.reeditTextView, "field 'reeditTextView' and method 'onClick'");
    target.reeditTextView = Utils.castView(view, R.id.reeditTextView, "field 'reeditTextView'", TextView.class);
    reeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecallMessageContentViewHolder target = this.target;
    // The target is nulled first, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTextView = null;
    target.reeditTextView = null;

    reeditView.setOnClickListener(null);
    reeditView = null;

    super.unbind();
  }
}
