/*
 * Wires an AddPhoneActivity to its layout. The constructor finds each required view by id under
 * the source root, casts it and stores it in the activity's field. The back, clear-search, search
 * and scan views also get a debouncing click listener that calls the activity's onViewClicked.
 * Those four clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has nulled the activity's fields. Binding runs on the UI thread once the
 * content view exists, and unbind may be called only once.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds AddPhoneActivity's views and routes its clickable ones to onViewClicked.
 */
public class AddPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private AddPhoneActivity target;

  private View ivBackView;

  private View ivSearchCloseView;

  private View tvSearchView;

  private View llScanView;

  @UiThread
  public AddPhoneActivity_ViewBinding(AddPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPhoneActivity_ViewBinding(final AddPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, when the id is absent, so a layout
    // without iv_back stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another before the previous dispatch
    // has settled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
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
    AddPhoneActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.et = null;
    target.ivSearchClose = null;
    target.tvSearch = null;
    target.tvResult = null;
    target.llScan = null;

    // Listeners are removed through the views held here, because the activity's own fields were
    // already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
  }
}
