/*
 * Connects CommunityBulletinDetails1Activity's annotated view fields and click handler to views
 * found under a root view, and undoes this on unbind. The constructor looks up each id and casts
 * the view into the target's field. Clicks on rlBack and tvAdd are routed to target.onClick
 * through debouncing listeners, and unbind nulls the fields and detaches those listeners.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommunityBulletinDetails1Activity_ViewBinding implements Unbinder {
  private CommunityBulletinDetails1Activity target;

  /**
   * The clicked views are kept here only so unbind can remove their listeners.
   */
  private View rlBackViewRef;
  private View tvAddViewRef;

  @UiThread
  public CommunityBulletinDetails1Activity_ViewBinding(CommunityBulletinDetails1Activity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view,
    // for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityBulletinDetails1Activity_ViewBinding(final CommunityBulletinDetails1Activity target,
      View source) {
    this.target = target;

    View view;
    // rlBack and tvAdd use findRequiredView plus castView because the untyped view is also needed
    // for the click listener; the other fields only need the typed lookup.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackViewRef = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to onClick, which
    // routes by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityBulletinDetails1Activity target = this.target;
    // A second unbind fails fast instead of clearing twice. target is cleared first, so the
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitleName = null;
    target.rlTitle = null;
    target.rvList = null;
    target.tvTime = null;
    target.tvAdd = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous objects that capture target, so these views no
    // longer keep the activity reachable.
    rlBackViewRef.setOnClickListener(null);
    rlBackViewRef = null;
    tvAddViewRef.setOnClickListener(null);
    tvAddViewRef = null;
  }
}
