/*
 * Binds the views of an activity's layout into its fields and sends clicks on five of them to one
 * handler, then undoes all of it. A constructor looks up each required id under a root view, casts
 * it to the field's type and stores it on the target. The back icon, location text, text tab,
 * picture tab and ll_deall container also get a click listener, and their views are kept here.
 * unbind clears the target's fields and detaches those listeners, and it can run only once after a
 * constructor.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class CollectTranslateActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled; unbind sets it to null, which is how a second
   * call is detected.
   */
  private CollectTranslateActivity target;

  /**
   * Each of these five fields holds a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View ivBackView;

  private View tvLocationView;

  private View llTextView;

  private View llPicView;

  private View llDeallView;

  public CollectTranslateActivity_ViewBinding(CollectTranslateActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectTranslateActivity_ViewBinding(final CollectTranslateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws, naming the field, if the view is not an ImageView, so a changed layout
    // fails here rather than at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All five debouncing listeners call the same onViewClicked, which must tell the views apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_text, "field 'llText' and method 'onViewClicked'");
    target.llText = Utils.castView(view, R.id.ll_text, "field 'llText'", LinearLayout.class);
    llTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onViewClicked'");
    target.llPic = Utils.castView(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    llPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field rv is bound to the rv_item id.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv'", RecyclerView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.ivDelect = Utils.findRequiredViewAsType(source, R.id.iv_delect, "field 'ivDelect'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_deall, "field 'llDeall' and method 'onViewClicked'");
    target.llDeall = Utils.castView(view, R.id.ll_deall, "field 'llDeall'", LinearLayout.class);
    llDeallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectTranslateActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvLocation = null;
    target.rl = null;
    target.tvText = null;
    target.llText = null;
    target.tvPic = null;
    target.llPic = null;
    target.rv = null;
    target.cb = null;
    target.ivDelect = null;
    target.refreshLayout = null;
    target.llDel = null;
    target.rvGrid = null;
    target.llBack = null;
    target.llDeall = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    llTextView.setOnClickListener(null);
    llTextView = null;
    llPicView.setOnClickListener(null);
    llPicView = null;
    llDeallView.setOnClickListener(null);
    llDeallView = null;
  }
}
