/*
 * Connects FoodGroupActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's fields, and attaches listeners to six clickable views that forward
 * to the activity's onClick. unbind reverses this, nulling the fields and detaching those
 * listeners, and it can run only once per instance.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class FoodGroupActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private FoodGroupActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewActivitytime;

  private View viewBack;

  private View viewReset;

  private View viewCreatetime;

  private View viewAdd;

  private View viewScan;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole activity content.
   */
  public FoodGroupActivity_ViewBinding(FoodGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodGroupActivity_ViewBinding(final FoodGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, rather than leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_creteTime = Utils.findRequiredViewAsType(source, R.id.tv_creteTime, "field 'tv_creteTime'", TextView.class);
    target.tv_activitytime = Utils.findRequiredViewAsType(source, R.id.tv_activitytime, "field 'tv_activitytime'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_activitytime, "method 'onClick'");
    viewActivitytime = view;
    // DebouncingOnClickListener passes a click to the activity and ignores rapid repeats. All six
    // views share the same onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_createtime, "method 'onClick'");
    viewCreatetime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FoodGroupActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_creteTime = null;
    target.tv_activitytime = null;
    target.refreshLayout = null;
    target.rv_list = null;
    target.tvResult = null;
    target.rv = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    viewActivitytime.setOnClickListener(null);
    viewActivitytime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewCreatetime.setOnClickListener(null);
    viewCreatetime = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
