/*
 * Binds the video call holder's single text view and sends its clicks to call, on top of the
 * parent's bindings. unbind releases both in reverse order and throws if called twice.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CallVideoMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private CallVideoMessageViewHolder target;

  private View view2131230995;

  @UiThread
  public CallVideoMessageViewHolder_ViewBinding(final CallVideoMessageViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The text view is both the field and the click target, so it is looked up once, and the
    // lookup throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.contentTextView, "field 'textView' and method 'call'");
    target.textView = Utils.castView(view, R.id.contentTextView, "field 'textView'", TextView.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallVideoMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // Detaching the listener drops its reference to the holder.
    view2131230995.setOnClickListener(null);
    view2131230995 = null;

    super.unbind();
  }
}
