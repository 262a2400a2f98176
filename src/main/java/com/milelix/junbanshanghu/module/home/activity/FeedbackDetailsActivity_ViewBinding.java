/*
 * Binds the title, status text, list and bottom button of FeedbackDetailsActivity and sends taps
 * on the button and on rlBack to its onClick(View), where view ids tell them apart. The required
 * lookups need the activity's layout to be set first; unbind() clears everything once and throws
 * on a second call.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  private FeedbackDetailsActivity target;

  /**
   * Both kept for unbind(); tvJixu is also a field on the activity, rlBack is not.
   */
  private View viewTvJixu;
  private View viewRlBack;

  @UiThread
  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDetailsActivity_ViewBinding(final FeedbackDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The same view becomes the tvJixu field and gets the listener, so the button the activity
    // shows or hides is the one that forwards clicks.
    view = Utils.findRequiredView(source, R.id.tvJixu, "field 'tvJixu' and method 'onClick'");
    target.tvJixu = Utils.castView(view, R.id.tvJixu, "field 'tvJixu'", TextView.class);
    viewTvJixu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvStatus = null;
    target.rvList = null;
    target.tvJixu = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewTvJixu.setOnClickListener(null);
    viewTvJixu = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
