/*
 * Binds the composite holder's title and content views and routes taps on the surrounding layout
 * to onCompositeClick, after the parent's bindings. unbind clears these and then calls the
 * parent's unbind.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CompositeMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private CompositeMessageContentViewHolder target;

  private View view2131230959;

  @UiThread
  public CompositeMessageContentViewHolder_ViewBinding(final CompositeMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    // The layout is only a click target with no field behind it, so it is held here just so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.compositeContentLayout, "method 'onCompositeClick'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompositeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompositeMessageContentViewHolder target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentTextView = null;

    view2131230959.setOnClickListener(null);
    view2131230959 = null;

    super.unbind();
  }
}
