/*
 * Binds GroupPurchaseSmallOrderActivity's widget fields to views under a root view, with the same
 * ids and click wiring as the GroupPurchaseOrderActivity binding in this package. Nine widgets,
 * including the four tab containers that have no target field, send clicks to the activity's
 * single onClick(View). The constructor finds, casts and assigns each required view and keeps the
 * clickable ones privately. unbind clears the target's fields, then removes and forgets each
 * listener. Build it after the layout is inflated and unbind it once.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Held by the activity as an Unbinder; its single unbind call reverses everything the constructor
 * attached.
 */
public class GroupPurchaseSmallOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; unbind nulls it and treats a null here as a second call.
   */
  private GroupPurchaseSmallOrderActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; llAllView, llIngView,
   * llFinishView and llCancelView are the only references to those containers.
   */
  private View ivSearchCloseView;
  private View rlBackView;
  private View leftBtnView;
  private View rightBtnView;
  private View llAllView;
  private View llIngView;
  private View llFinishView;
  private View llCancelView;
  private View ivVoiceView;

  /**
   * Looks up ids across the whole window via its decor view; calling it before the content view is
   * set makes the first required lookup throw.
   */
  public GroupPurchaseSmallOrderActivity_ViewBinding(GroupPurchaseSmallOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every find call throws IllegalStateException naming the field when the id is absent from
   * source, and the typed ones also throw on a class mismatch, so assignment stops at the first
   * failing id.
   */
  public GroupPurchaseSmallOrderActivity_ViewBinding(final GroupPurchaseSmallOrderActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // The debouncing base ignores a click that arrives while an earlier debounced click is still
    // pending. Like every listener here, it passes the clicked view to target.onClick, which must
    // branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'left_btn' and method 'onClick'");
    target.left_btn = Utils.castView(view, R.id.left_btn, "field 'left_btn'", TextView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvResult through tv_number_cancel are display-only and receive no listener.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    // Indicator views are found as plain View with no cast, so their widget class in the layout
    // may be anything.
    target.view_all = Utils.findRequiredView(source, R.id.view_all, "field 'view_all'");
    target.tv_ing = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tv_ing'", TextView.class);
    target.view_ing = Utils.findRequiredView(source, R.id.view_ing, "field 'view_ing'");
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.view_finish = Utils.findRequiredView(source, R.id.view_finish, "field 'view_finish'");
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.view_cancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'view_cancel'");
    target.tv_number_ing = Utils.findRequiredViewAsType(source, R.id.tv_number_ing, "field 'tv_number_ing'", TextView.class);
    target.tv_number_finish = Utils.findRequiredViewAsType(source, R.id.tv_number_finish, "field 'tv_number_finish'", TextView.class);
    target.tv_number_cancel = Utils.findRequiredViewAsType(source, R.id.tv_number_cancel, "field 'tv_number_cancel'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivImage, rightBtnImage, lll and rlClick are looked up without listeners, so taps on rlClick
    // are not forwarded by this binding.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    // Bound only for clicks; the description string lists no field because the target does not
    // hold this container.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ing, "method 'onClick'");
    llIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupPurchaseSmallOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightBtn = null;
    target.rlBack = null;
    target.left_btn = null;
    target.tvResult = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.tv_all = null;
    target.view_all = null;
    target.tv_ing = null;
    target.view_ing = null;
    target.tv_finish = null;
    target.view_finish = null;
    target.tv_cancel = null;
    target.view_cancel = null;
    target.tv_number_ing = null;
    target.tv_number_finish = null;
    target.tv_number_cancel = null;
    target.et = null;
    target.iv_search_close = null;
    target.ivVoice = null;
    target.ivImage = null;
    target.rightBtnImage = null;
    target.lll = null;
    target.rlClick = null;

    // Listeners capture target, so each is removed before its View reference is dropped; otherwise
    // the views could still reach the activity.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llIngView.setOnClickListener(null);
    llIngView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
  }
}
