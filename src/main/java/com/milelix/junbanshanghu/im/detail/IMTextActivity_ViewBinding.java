/*
 * Binds IMTextActivity's view fields to views found by id and routes clicks on the back and more
 * icons to onViewClicked, which unbind later reverses. Each required lookup throws an exception
 * naming the field if its view is missing from the layout. The views that receive click listeners
 * are kept so those listeners can be cleared later.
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

public class IMTextActivity_ViewBinding implements Unbinder {
  private IMTextActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View ivBackClick;
  private View ivMoreClick;

  /**
   * Searches the activity's decor view, so it must run after the content view has been set.
   */
  public IMTextActivity_ViewBinding(IMTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IMTextActivity_ViewBinding(final IMTextActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener suppresses rapid repeat taps and passes the view on, and
    // onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvCollectAuthor = Utils.findRequiredViewAsType(source, R.id.tv_collect_author, "field 'tvCollectAuthor'", TextView.class);
    target.tvCollectDate = Utils.findRequiredViewAsType(source, R.id.tv_collect_date, "field 'tvCollectDate'", TextView.class);
  }

  @Override
  public void unbind() {
    IMTextActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.ivMore = null;
    target.rl = null;
    target.tvText = null;
    target.tvCollectAuthor = null;
    target.tvCollectDate = null;

    // Removing the listeners drops their references to the activity held through target.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivMoreClick.setOnClickListener(null);
    ivMoreClick = null;
  }
}
