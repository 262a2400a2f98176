/*
 * Binds MyLocationActivity's layout: fifteen views go into the activity's fields, and five of them
 * also send clicks to onViewClicked(View). The five clickable views are kept here as well, so
 * unbind() can detach their listeners after it has nulled the activity's fields. unbind() may run
 * only once.
 */
package com.milelix.junbanshanghu.im.third.location.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;

/**
 * Binds the views and click handlers of MyLocationActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class MyLocationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() is called. A null value afterwards marks the binding as cleared.
   */
  private MyLocationActivity target;

  /**
   * One reference is kept per clickable view, and only unbind() uses them.
   */
  private View viewIbShowLocation;

  private View viewIvBack;

  private View viewIvSearchClose;

  private View viewTv;

  private View viewIvVoice;

  /**
   * Starts the search at the window's decor view, which requires the content view to be set first.
   */
  public MyLocationActivity_ViewBinding(MyLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. The first missing id or type mismatch throws, and the fields
   * assigned before it stay assigned.
   */
  public MyLocationActivity_ViewBinding(final MyLocationActivity target, View source) {
    this.target = target;

    View view;
    // The view at ibShowLocation must be an ImageButton. If the id is absent, the description
    // string becomes part of the exception text.
    view = Utils.findRequiredView(source, R.id.ibShowLocation, "field 'ibShowLocation' and method 'onViewClicked'");
    target.ibShowLocation = Utils.castView(view, R.id.ibShowLocation, "field 'ibShowLocation'", ImageButton.class);
    viewIbShowLocation = view;
    // The debouncing listener lets one click through and drops the clicks that arrive before its
    // re-enable post runs on the main thread. It then forwards the clicked view so onViewClicked
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no handler are found and cast in one call.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    viewIvSearchClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNolocation = Utils.findRequiredViewAsType(source, R.id.tv_nolocation, "field 'tvNolocation'", TextView.class);
    // btnEnsure is bound only as a field; this binder gives it no listener.
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    // The view with id tv is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    viewTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressDesc = Utils.findRequiredViewAsType(source, R.id.addressDesc, "field 'addressDesc'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llPoi = Utils.findRequiredViewAsType(source, R.id.ll_poi, "field 'llPoi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyLocationActivity target = this.target;
    // A second unbind() throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, and code that uses them after unbind()
    // hits a NullPointerException.
    target.ibShowLocation = null;
    target.et = null;
    target.lvData = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.ivSearchClose = null;
    target.tvNolocation = null;
    target.btnEnsure = null;
    target.tv = null;
    target.address = null;
    target.addressDesc = null;
    target.rl = null;
    target.llPoi = null;
    target.ivVoice = null;

    // Listeners are removed through the kept references, because the activity's fields are already
    // null.
    viewIbShowLocation.setOnClickListener(null);
    viewIbShowLocation = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearchClose.setOnClickListener(null);
    viewIvSearchClose = null;
    viewTv.setOnClickListener(null);
    viewTv = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
  }
}
