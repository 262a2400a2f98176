/*
 * Binds ChangePhoneActivity's title, tvPhone, etCode, tvGet and tvFinish fields from a root view
 * and sends clicks on tvGet, tvFinish and rlBack to its onClick. unbind clears those fields and
 * the three listeners, and it can run only once per binding.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then rejects any further call.
   */
  private ChangePhoneActivity target;

  private View viewTvGet;
  private View viewTvFinish;
  private View viewRlBack;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the decor view, so all ids must be inside the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // Looked up once as a plain View, so the same reference serves the field, the listener and
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
    viewTvGet = view;
    // Debounced listener, so a rapid repeated tap is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no field for rlBack; only the click route is bound.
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any later call.
    this.target = null;

    target.title = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGet = null;
    target.tvFinish = null;

    // Listeners are removed so the views no longer call into the activity once it is unbound.
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
