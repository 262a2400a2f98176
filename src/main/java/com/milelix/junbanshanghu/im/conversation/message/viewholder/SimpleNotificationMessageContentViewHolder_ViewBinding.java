/*
 * Binds the notification text view of a simple notification holder and sends its debounced clicks
 * to the holder's onClick, passing the clicked view. The parent binding runs first in the
 * constructor and last in unbind, after this class has cleared its own field and listener.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class SimpleNotificationMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private SimpleNotificationMessageContentViewHolder target;

  private View notificationView;

  public SimpleNotificationMessageContentViewHolder_ViewBinding(SimpleNotificationMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notificationTextView, "field 'notificationTextView' and method 'onClick'");
    target.notificationTextView = Utils.castView(view, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SimpleNotificationMessageContentViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTextView = null;

    // The listener refers to the holder, so it is removed along with the field.
    notificationView.setOnClickListener(null);
    notificationView = null;

    super.unbind();
  }
}
