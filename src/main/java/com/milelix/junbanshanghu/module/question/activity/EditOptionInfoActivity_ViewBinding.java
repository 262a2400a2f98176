/*
 * Connects EditOptionInfoActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, fills the activity's fields and attaches debounced
 * listeners that all forward to the activity's single onClick. unbind undoes this by clearing the
 * fields and listeners, and it can run only once per binding.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EditOptionInfoActivity_ViewBinding implements Unbinder {
  private EditOptionInfoActivity target;

  private View tvVoiceClickView;
  private View rlBackView;
  private View tvOkView;

  public EditOptionInfoActivity_ViewBinding(EditOptionInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditOptionInfoActivity_ViewBinding(final EditOptionInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.edt_info = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'edt_info'", EditText.class);
    target.tv_info_num = Utils.findRequiredViewAsType(source, R.id.tv_info_num, "field 'tv_info_num'", TextView.class);
    // tvVoiceClick is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    tvVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack and tv_ok are bound only for clicks, so their views are kept here just to remove the
    // listeners later.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditOptionInfoActivity target = this.target;
    // Because target is set to null first, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edt_info = null;
    target.tv_info_num = null;
    target.tvVoiceClick = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
