/*
 * Connects BlackListActivity's fields to its layout. It finds and casts each required view and
 * gives the back button, edit title, select-all box and remove button debouncing listeners that
 * call onViewClicked. The list, name, empty-state text and bottom bar are bound without listeners.
 * The four clickable views are kept here so unbind can detach them after nulling the activity's
 * fields.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds BlackListActivity's views and routes its clickable ones to onViewClicked.
 */
public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  private View ivBackView;

  private View tvMoreTitleView;

  private View cbAllView;

  private View tvRemoveView;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A second click arriving before the first dispatch settles is dropped, so one tap gives one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    tvMoreTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The select-all box gets a click listener, not a checked-change listener. Only user taps
    // reach onViewClicked, while setChecked calls from code do not.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onViewClicked'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.lv = null;
    target.tvResult = null;
    target.llBottom = null;
    target.cbAll = null;
    target.tvRemove = null;

    // Listeners are cleared through these kept views because the activity's fields are already
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMoreTitleView.setOnClickListener(null);
    tvMoreTitleView = null;
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
  }
}
