/*
 * Wires SettingActivity's layout into its fields and its click handler. The constructor finds each
 * view by id under the source view and stores it in the matching activity field. For the eight
 * clickable views it also keeps a reference and sets a DebouncingOnClickListener that forwards to
 * the activity's onClick. unbind() clears the activity fields, removes those eight listeners, and
 * may run only once per binding.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null marks the bindings as already released.
   */
  private SettingActivity target;

  /**
   * The views that received click listeners, kept so unbind() can remove those listeners after the
   * activity fields are cleared.
   */
  private View rlBackClick;
  private View rlMimaClick;
  private View rlChangePhoneClick;
  private View rlMessageClick;
  private View rlGuanyuClick;
  private View rlClearClick;
  private View rlDesClick;
  private View tvLogoutClick;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The quoted text names the field in that message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Clickable views are found first and cast in a separate step, so the same View is both stored
    // in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread. Each accepted click passes the clicked view on, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title, rightBtn and rightBtnImage are bound only as fields; none of them gets a listener
    // here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlMima, "field 'rlMima' and method 'onClick'");
    target.rlMima = Utils.castView(view, R.id.rlMima, "field 'rlMima'", RelativeLayout.class);
    rlMimaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlChangePhone, "field 'rlChangePhone' and method 'onClick'");
    target.rlChangePhone = Utils.castView(view, R.id.rlChangePhone, "field 'rlChangePhone'", RelativeLayout.class);
    rlChangePhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMessage, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    rlMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGuanyu = Utils.findRequiredViewAsType(source, R.id.tvGuanyu, "field 'tvGuanyu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlGuanyu, "field 'rlGuanyu' and method 'onClick'");
    target.rlGuanyu = Utils.castView(view, R.id.rlGuanyu, "field 'rlGuanyu'", RelativeLayout.class);
    rlGuanyuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlClear, "field 'rlClear' and method 'onClick'");
    target.rlClear = Utils.castView(view, R.id.rlClear, "field 'rlClear'", RelativeLayout.class);
    rlClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDes, "field 'rlDes' and method 'onClick'");
    target.rlDes = Utils.castView(view, R.id.rlDes, "field 'rlDes'", RelativeLayout.class);
    rlDesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.rlMima = null;
    target.tvPhoneNum = null;
    target.rlChangePhone = null;
    target.rlMessage = null;
    target.tvGuanyu = null;
    target.rlGuanyu = null;
    target.tvClear = null;
    target.rlClear = null;
    target.rlDes = null;
    target.tvLogout = null;

    // Each listener holds target, so removing it breaks the link from the view back to the
    // activity.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    rlMimaClick.setOnClickListener(null);
    rlMimaClick = null;
    rlChangePhoneClick.setOnClickListener(null);
    rlChangePhoneClick = null;
    rlMessageClick.setOnClickListener(null);
    rlMessageClick = null;
    rlGuanyuClick.setOnClickListener(null);
    rlGuanyuClick = null;
    rlClearClick.setOnClickListener(null);
    rlClearClick = null;
    rlDesClick.setOnClickListener(null);
    rlDesClick = null;
    tvLogoutClick.setOnClickListener(null);
    tvLogoutClick = null;
  }
}
