/*
 * Connects CommerceGroupOrderActivity's view fields to views found by id under a root view, and
 * sends clicks on seven views (search close, time, voice, back and the all/ing/finish tabs) to the
 * activity's single onClick method. The constructor does every lookup and attaches every listener
 * in one pass, keeping its own reference to each clickable view. unbind later nulls the activity's
 * fields and detaches those listeners. Binding has to happen after the activity's layout is set,
 * and unbind may run only once per binding.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

/**
 * Each instance is used once: it is built to bind, then unbind releases everything it set.
 */
public class CommerceGroupOrderActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. It is set to null on unbind, which is also how a repeated
   * unbind is detected.
   */
  private CommerceGroupOrderActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, only so unbind can remove
   * their listeners. iv_voice and the rl* views have no activity field at all.
   */
  private View ivSearchCloseView;

  private View tvTimeView;

  private View ivVoiceView;

  private View rlBackView;

  private View rlAllView;

  private View rlIngView;

  private View rlFinishView;

  @UiThread
  public CommerceGroupOrderActivity_ViewBinding(CommerceGroupOrderActivity target) {
    // The window's decor view is the lookup root, so an id anywhere in the window can be found.
    // The activity's content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommerceGroupOrderActivity_ViewBinding(final CommerceGroupOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, quoting the given description, when the id
    // is absent under source or the view is not of the requested class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.view_all = Utils.findRequiredView(source, R.id.view_all, "field 'view_all'");
    target.tv_all_number = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'tv_all_number'", TextView.class);
    target.tv_ing = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tv_ing'", TextView.class);
    target.view_ing = Utils.findRequiredView(source, R.id.view_ing, "field 'view_ing'");
    target.tv_ing_number = Utils.findRequiredViewAsType(source, R.id.tv_ing_number, "field 'tv_ing_number'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.view_finish = Utils.findRequiredView(source, R.id.view_finish, "field 'view_finish'");
    target.tv_finish_number = Utils.findRequiredViewAsType(source, R.id.tv_finish_number, "field 'tv_finish_number'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    // The debouncing listener ignores a click that follows another too closely, then passes the
    // clicked view to target.onClick, which tells the sources apart by id.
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // iv_voice is only a click target; its view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onClick'");
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ing, "method 'onClick'");
    rlIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    rlFinishView = view;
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
    CommerceGroupOrderActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_all = null;
    target.view_all = null;
    target.tv_all_number = null;
    target.tv_ing = null;
    target.view_ing = null;
    target.tv_ing_number = null;
    target.tv_finish = null;
    target.view_finish = null;
    target.tv_finish_number = null;
    target.et = null;
    target.iv_search_close = null;
    target.tv_time = null;
    target.refreshLayout = null;
    target.rv_list = null;
    target.tvResult = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlIngView.setOnClickListener(null);
    rlIngView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
  }
}
