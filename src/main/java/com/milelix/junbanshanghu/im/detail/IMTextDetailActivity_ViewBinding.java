/*
 * Binds IMTextDetailActivity's views by id and sends clicks on the back icon to the no-argument
 * onViewClicked; unbind clears the fields and that listener. The more icon is only looked up and
 * gets no listener, so only the back view is tracked for cleanup.
 */
package com.milelix.junbanshanghu.im.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class IMTextDetailActivity_ViewBinding implements Unbinder {
  private IMTextDetailActivity target;

  private View ivBackClick;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public IMTextDetailActivity_ViewBinding(IMTextDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IMTextDetailActivity_ViewBinding(final IMTextDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    IMTextDetailActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.ivMore = null;
    target.rl = null;
    target.tvText = null;

    // Clearing the listener releases the activity reference held by the anonymous listener.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
