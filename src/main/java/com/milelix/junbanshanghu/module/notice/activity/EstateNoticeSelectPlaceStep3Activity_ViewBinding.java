/*
 * Connects an activity's views to its fields and click handlers. Each view is looked up in a root
 * view and stored on the activity. The right button, the select-all icon and the back row each get
 * a debounced listener that calls the activity's onClick. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EstateNoticeSelectPlaceStep3Activity_ViewBinding implements Unbinder {
  private EstateNoticeSelectPlaceStep3Activity target;

  private View view2131231699;

  private View view2131231118;

  private View view2131231682;

  public EstateNoticeSelectPlaceStep3Activity_ViewBinding(EstateNoticeSelectPlaceStep3Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EstateNoticeSelectPlaceStep3Activity_ViewBinding(final EstateNoticeSelectPlaceStep3Activity target,
                                                               View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // A required lookup fails with an error naming the field and method text given here if the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    // The view is kept in this binding so unbind can later detach its listener.
    view2131231699 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding the click
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_build = Utils.findRequiredViewAsType(source, R.id.rv_build, "field 'rv_build'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'iv_all' and method 'onClick'");
    target.iv_all = Utils.castView(view, R.id.iv_all, "field 'iv_all'", ImageView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    // rlBack has no field on the activity; only its click listener is bound, and the view is kept
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view2131231682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EstateNoticeSelectPlaceStep3Activity target = this.target;
    // A second unbind call throws because target has already been nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.rv_build = null;
    target.tvResult = null;
    target.ll_select_all = null;
    target.iv_all = null;
    target.tv_all = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding a reference to it after unbind.
    view2131231699.setOnClickListener(null);
    view2131231699 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231682.setOnClickListener(null);
    view2131231682 = null;
  }
}
