/*
 * Connects MyEnterpriseListActivity to its layout. The constructor looks up each annotated view id
 * under the given root and stores the view in the matching activity field. For the five clickable
 * views it also installs a DebouncingOnClickListener that forwards to the activity's onClick. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses this work by
 * clearing the fields and listeners, and it may run only once.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class MyEnterpriseListActivity_ViewBinding implements Unbinder {
  private MyEnterpriseListActivity target;

  /**
   * Clickable views are kept in these fields so unbind can remove their listeners. Each one holds
   * the view bound just before it is assigned in the constructor.
   */
  private View view7f080a21;

  private View view7f0809ef;

  private View view7f080ac4;

  private View view7f0802e4;

  private View view7f08031b;

  public MyEnterpriseListActivity_ViewBinding(MyEnterpriseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyEnterpriseListActivity_ViewBinding(final MyEnterpriseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvDaijiaru, "field 'tvDaijiaru' and method 'onClick'");
    target.tvDaijiaru = Utils.castView(view, R.id.tvDaijiaru, "field 'tvDaijiaru'", TextView.class);
    view7f080a21 = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // delivered, so one double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view7f0809ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaoma, "field 'tvSaoma' and method 'onClick'");
    target.tvSaoma = Utils.castView(view, R.id.tvSaoma, "field 'tvSaoma'", TextView.class);
    view7f080ac4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivChuangjian, "field 'ivChuangjian' and method 'onClick'");
    target.ivChuangjian = Utils.castView(view, R.id.ivChuangjian, "field 'ivChuangjian'", TextView.class);
    view7f0802e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShenqing, "field 'ivShenqing' and method 'onClick'");
    target.ivShenqing = Utils.castView(view, R.id.ivShenqing, "field 'ivShenqing'", TextView.class);
    view7f08031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyEnterpriseListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDaijiaru = null;
    target.tvBack = null;
    target.tvSaoma = null;
    target.rl1 = null;
    target.rv = null;
    target.ivChuangjian = null;
    target.ivShenqing = null;
    target.ll1 = null;
    target.mainContainer = null;
    target.refreshLayout = null;

    // Each listener is removed so the views no longer reach the activity through target.
    view7f080a21.setOnClickListener(null);
    view7f080a21 = null;
    view7f0809ef.setOnClickListener(null);
    view7f0809ef = null;
    view7f080ac4.setOnClickListener(null);
    view7f080ac4 = null;
    view7f0802e4.setOnClickListener(null);
    view7f0802e4 = null;
    view7f08031b.setOnClickListener(null);
    view7f08031b = null;
  }
}
