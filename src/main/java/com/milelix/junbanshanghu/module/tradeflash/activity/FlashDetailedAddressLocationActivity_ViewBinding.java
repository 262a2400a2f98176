/*
 * Binds the views of FlashDetailedAddressLocationActivity's layout to the activity's fields and
 * sends clicks on four of them to its onViewClicked method. The constructor must run after the
 * layout is set, because every lookup is required and fails if an id is absent. unbind reverses
 * this once: it clears the activity's fields and removes the listeners, using the clickable views
 * kept in this object's own fields.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds the target and the four clickable views so unbind can later null the target's fields and
 * remove the listeners. The target is null once unbind has run.
 */
public class FlashDetailedAddressLocationActivity_ViewBinding implements Unbinder {
  private FlashDetailedAddressLocationActivity target;

  /**
   * These views are kept here only so unbind can remove their listeners; they are the rlBack,
   * iv_voice, right_btn and tv views, in that order.
   */
  private View rlBackClick;
  private View ivVoiceClick;
  private View rightBtnClick;
  private View tvClick;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public FlashDetailedAddressLocationActivity_ViewBinding(
      FlashDetailedAddressLocationActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public FlashDetailedAddressLocationActivity_ViewBinding(
      final FlashDetailedAddressLocationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is missing, and castView
    // throws if the view is not of the field's type; the debounced listener ignores repeat taps
    // that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'onViewClicked'");
    target.iv_voice = Utils.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    ivVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressDesc = Utils.findRequiredViewAsType(source, R.id.addressDesc, "field 'addressDesc'", TextView.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    target.tvNolocation = Utils.findRequiredViewAsType(source, R.id.tv_nolocation, "field 'tvNolocation'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    // The same view is stored both in the target's field and in tvClick, so clearing the target
    // field in unbind does not lose the reference needed to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPoi = Utils.findRequiredViewAsType(source, R.id.ll_poi, "field 'llPoi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FlashDetailedAddressLocationActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.iv_voice = null;
    target.title = null;
    target.rightBtn = null;
    target.et = null;
    target.ivSearchClose = null;
    target.address = null;
    target.addressDesc = null;
    target.btnEnsure = null;
    target.tvNolocation = null;
    target.lvData = null;
    target.tv = null;
    target.llPoi = null;

    // Listeners are removed because each anonymous listener captures the target activity and would
    // otherwise keep it reachable from its views.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    ivVoiceClick.setOnClickListener(null);
    ivVoiceClick = null;
    rightBtnClick.setOnClickListener(null);
    rightBtnClick = null;
    tvClick.setOnClickListener(null);
    tvClick = null;
  }
}
