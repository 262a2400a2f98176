/*
 * Binds UseInfoActivity's views and clicks, using ButterKnife's generated-binding pattern. The
 * constructor fills the target's title, tv_name and tv_number fields. It routes taps on rlBack and
 * tv_copy to target.onClick through debounced listeners. unbind undoes all of this exactly once.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class UseInfoActivity_ViewBinding implements Unbinder {
  private UseInfoActivity target;

  private View rlBackView;

  private View tvCopyView;

  /**
   * Without a given root, views are looked up from the window's decor view, so this must run after
   * the activity has set its content view.
   */
  public UseInfoActivity_ViewBinding(UseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseInfoActivity_ViewBinding(final UseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // A missing required view makes the Utils lookup fail at once, with the quoted description in
    // its message.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UseInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_name = null;
    target.tv_number = null;

    // Listeners are removed before the view references are dropped, so the clicks no longer hold
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
