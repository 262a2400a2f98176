/*
 * Connects the views in EstateNoticeSelectOwnerStep2Activity's layout to its fields, and routes
 * clicks on the confirm button, the select-all icon and the back area to its onClick. The
 * constructor looks up each view by id under the source view. unbind clears those fields and
 * listeners; it may run only once.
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

public class EstateNoticeSelectOwnerStep2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private EstateNoticeSelectOwnerStep2Activity target;

  /**
   * The views that were given click listeners are kept so unbind can remove those listeners.
   */
  private View viewRightBtn;

  private View viewIvAll;

  private View viewRlBack;

  public EstateNoticeSelectOwnerStep2Activity_ViewBinding(
      EstateNoticeSelectOwnerStep2Activity target) {
    // Without an explicit root view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EstateNoticeSelectOwnerStep2Activity_ViewBinding(
      final EstateNoticeSelectOwnerStep2Activity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id isn't found or has the wrong type, and the quoted
    // text names the field or method in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    viewRightBtn = view;
    // The listener drops rapid repeat clicks, then passes the clicked view to onClick, whose
    // switch on the view id chooses the action.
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
    viewIvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    // rlBack has no field; only its click listener is set up.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EstateNoticeSelectOwnerStep2Activity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.rv_build = null;
    target.tvResult = null;
    target.ll_select_all = null;
    target.iv_all = null;
    target.tv_all = null;

    // Removing the listeners means the views no longer refer to the activity through them.
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewIvAll.setOnClickListener(null);
    viewIvAll = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
