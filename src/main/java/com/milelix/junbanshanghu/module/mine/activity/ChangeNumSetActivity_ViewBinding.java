/*
 * Copies the views of a ChangeNumSetActivity from a view tree into the activity's fields, and
 * routes clicks on rlBack, tvGet and tvFinish to its single onClick method. The constructor must
 * run after the activity's layout is set, because Butterknife's findRequiredView throws when an id
 * is absent. unbind reverses the work: it nulls the fields and removes the listeners. It can run
 * only once per binding.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ChangeNumSetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null means the bindings were already cleared.
   */
  private ChangeNumSetActivity target;

  /**
   * Kept because unbind nulls the activity's fields but still has to reach these views to remove
   * their click listeners.
   */
  private View rlBackViewRef;
  private View tvGetViewRef;
  private View tvFinishViewRef;

  public ChangeNumSetActivity_ViewBinding(ChangeNumSetActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNumSetActivity_ViewBinding(final ChangeNumSetActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Looks up the view once as a plain View. That one reference then serves as the typed field,
    // the stored listener target and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackViewRef = view;
    // Butterknife's debouncing listener drops a click that arrives before the previous click's
    // reset has run. All three listeners call the same onClick, which has to tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
    tvGetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNumSetActivity target = this.target;
    // A second unbind fails here instead of clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGet = null;
    target.tvFinish = null;

    // Removing the listener drops the anonymous class, and with it the captured target, from the
    // view.
    rlBackViewRef.setOnClickListener(null);
    rlBackViewRef = null;
    tvGetViewRef.setOnClickListener(null);
    tvGetViewRef = null;
    tvFinishViewRef.setOnClickListener(null);
    tvFinishViewRef = null;
  }
}
