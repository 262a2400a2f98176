/*
 * Connects a CommodityManagerActivity to its layout using ButterKnife. The constructor finds each
 * required view by id, casts it to the field's type and stores it on the activity. For the seven
 * clickable views it also installs a debounced click listener that forwards to the activity's
 * single onClick. Those seven views are also kept in fields here so that unbind can detach their
 * listeners. unbind may run only once, and afterwards every bound field on the activity is null.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommodityManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the bindings as cleared, which is why a second
   * unbind call throws.
   */
  private CommodityManagerActivity target;

  /**
   * Each of these View fields keeps the exact view that received a click listener. This lets
   * unbind remove the listener after the activity's own field has been nulled.
   */
  private View rlBackView;

  private View ivVoiceView;

  private View llStateView;

  private View llIsCheckView;

  private View tvFinishView;

  private View ivSearchCloseView;

  private View llChangeView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the required lookups fail.
   */
  public CommodityManagerActivity_ViewBinding(CommodityManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id throws at bind time. The quoted description names
   * the field or method in the error message.
   */
  public CommodityManagerActivity_ViewBinding(final CommodityManagerActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    View view;
    // A clickable view is fetched once as a plain View and then cast for the typed field. That
    // same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's listener debounces rapid repeat clicks. Every clickable view routes to the one
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llState, "field 'llState' and method 'onClick'");
    target.llState = Utils.castView(view, R.id.llState, "field 'llState'", LinearLayout.class);
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIsCheck = Utils.findRequiredViewAsType(source, R.id.tvIsCheck, "field 'tvIsCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llIsCheck, "field 'llIsCheck' and method 'onClick'");
    target.llIsCheck = Utils.castView(view, R.id.llIsCheck, "field 'llIsCheck'", LinearLayout.class);
    llIsCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound as an ExpandableListView, so the layout's view at this id must be of that
    // type or a subclass.
    target.exlistview = Utils.findRequiredViewAsType(source, R.id.exlistview, "field 'exlistview'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The search-close icon also goes through the shared onClick, with no handler of its own.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChange, "field 'llChange' and method 'onClick'");
    target.llChange = Utils.castView(view, R.id.llChange, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    CommodityManagerActivity target = this.target;
    // Throws instead of returning quietly on a repeat call, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's references so that the activity no longer points at views of the layout
    // it has been bound to.
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivVoice = null;
    target.rlClick = null;
    target.tvState = null;
    target.llState = null;
    target.tvIsCheck = null;
    target.llIsCheck = null;
    target.exlistview = null;
    target.tvFinish = null;
    target.lll = null;
    target.et = null;
    target.iv_search_close = null;
    target.llChange = null;
    target.tvChange = null;

    // The listeners capture the activity as target, so they are removed from the kept views as
    // well as dropping those references.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    llIsCheckView.setOnClickListener(null);
    llIsCheckView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
  }
}
