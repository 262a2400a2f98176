/*
 * Binds a FoodGroupOrderActivity's view fields to the views found under a root view, and sends
 * clicks on eight of those views to the activity's single onClick method. The constructor looks up
 * each id in turn, casts the view to the field's type and assigns it to the target. Each clickable
 * view is also kept in a private field so that unbind can later detach its listener. unbind clears
 * the target's fields and those listeners, and it may run only once per instance.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class FoodGroupOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a null here marks an instance that is already unbound.
   */
  private FoodGroupOrderActivity target;

  /**
   * This and the seven View fields below it are kept only so unbind can remove their click
   * listeners after the target's own fields have been cleared.
   */
  private View tvAllView;

  private View tvIngView;

  private View tvFinishView;

  private View ivSearchCloseView;

  private View ivVoiceView;

  private View tvTimeView;

  private View ivView;

  /**
   * rlBack has no field on the activity, so this is the only reference to it that unbind can use.
   */
  private View rlBackView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set; otherwise none
   * of the ids below are found.
   */
  public FoodGroupOrderActivity_ViewBinding(FoodGroupOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The same DebouncingOnClickListener pattern repeats for every clickable view. All eight forward
   * to one target.onClick, which must branch on the clicked view's id.
   */
  public FoodGroupOrderActivity_ViewBinding(final FoodGroupOrderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // findRequiredView fails when the id is absent from source. Its description string names both
    // the field and the method, and it is used in that failure.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast and no listener.
    target.view_all = Utils.findRequiredView(source, R.id.view_all, "field 'view_all'");
    view = Utils.findRequiredView(source, R.id.tv_ing, "field 'tv_ing' and method 'onClick'");
    target.tv_ing = Utils.castView(view, R.id.tv_ing, "field 'tv_ing'", TextView.class);
    tvIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_ing = Utils.findRequiredView(source, R.id.view_ing, "field 'view_ing'");
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_finish = Utils.findRequiredView(source, R.id.view_finish, "field 'view_finish'");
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
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'onClick'");
    target.iv_voice = Utils.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views only receive a reference; no click handling is attached to them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // Bound for its click only: the view is stored here, not on the target.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, because the field is nulled before the target's fields are
    // cleared.
    FoodGroupOrderActivity target = this.target;
    // A second unbind call reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_all = null;
    target.view_all = null;
    target.tv_ing = null;
    target.view_ing = null;
    target.tv_finish = null;
    target.view_finish = null;
    target.et = null;
    target.iv_search_close = null;
    target.iv_voice = null;
    target.tv_time = null;
    target.iv = null;
    target.refreshLayout = null;
    target.rv_list = null;
    target.tvResult = null;

    // Detaching each listener drops the anonymous listener's reference to the activity held by the
    // view; the field is then nulled.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvIngView.setOnClickListener(null);
    tvIngView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivView.setOnClickListener(null);
    ivView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
