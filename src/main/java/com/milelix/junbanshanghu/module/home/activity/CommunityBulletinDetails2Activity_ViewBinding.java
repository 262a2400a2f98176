/*
 * Connects CommunityBulletinDetails2Activity's annotated view fields and click handler to views
 * under a root view, and reverses it on unbind. The constructor resolves each id and casts the
 * view into the matching target field. Clicks on rlBack and tvAdd are sent to target.onClick
 * through debouncing listeners. unbind clears every field, detaches both listeners and refuses to
 * run twice.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommunityBulletinDetails2Activity_ViewBinding implements Unbinder {
  private CommunityBulletinDetails2Activity target;

  /**
   * Kept only so unbind can detach the two click listeners.
   */
  private View rlBackViewRef;
  private View tvAddViewRef;

  @UiThread
  public CommunityBulletinDetails2Activity_ViewBinding(CommunityBulletinDetails2Activity target) {
    // With no root view given, the lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityBulletinDetails2Activity_ViewBinding(final CommunityBulletinDetails2Activity target,
      View source) {
    this.target = target;

    View view;
    // These two views need both the untyped view for the listener and the typed field, hence
    // findRequiredView followed by castView; the other fields use the combined typed lookup.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackViewRef = view;
    // The debouncing listener drops rapid repeated taps before forwarding to onClick, which picks
    // the branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityBulletinDetails2Activity target = this.target;
    // Calling unbind a second time throws instead of silently clearing twice. The target reference
    // is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds these views after unbind.
    target.rlBack = null;
    target.tvTitleName = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvAdd = null;

    // Removing the listeners releases the anonymous objects that capture target, so the views stop
    // keeping the activity reachable.
    rlBackViewRef.setOnClickListener(null);
    rlBackViewRef = null;
    tvAddViewRef.setOnClickListener(null);
    tvAddViewRef = null;
  }
}
