/*
 * Connects InviteUserActivity to its layout by assigning its seven annotated fields from views
 * found under a source view and sending clicks on five views to its onClick through
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the
 * source. unbind reverses all of this and may be called once.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class InviteUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second call then finds null and throws.
   */
  private InviteUserActivity target;

  /**
   * Each click view is kept so unbind can remove its listener later.
   */
  private View viewLlSave;

  private View viewRlBack;

  private View viewLlShare;

  private View viewTvInfo;

  private View viewTvCopy;

  public InviteUserActivity_ViewBinding(InviteUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteUserActivity_ViewBinding(final InviteUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.tv_save_name = Utils.findRequiredViewAsType(source, R.id.tv_save_name, "field 'tv_save_name'", TextView.class);
    target.iv_save_code = Utils.findRequiredViewAsType(source, R.id.iv_save_code, "field 'iv_save_code'", ImageView.class);
    // view is reused as a temporary for each of the five click targets.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    viewLlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onClick'");
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity keeps no references to them after
    // unbinding.
    target.title = null;
    target.tv_name = null;
    target.iv_code = null;
    target.tv_number = null;
    target.ll_bg = null;
    target.tv_save_name = null;
    target.iv_save_code = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlSave.setOnClickListener(null);
    viewLlSave = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
  }
}
