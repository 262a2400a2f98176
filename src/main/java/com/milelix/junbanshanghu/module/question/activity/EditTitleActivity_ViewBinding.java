// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Links EditTitleActivity's view fields and its onClick handler to the layout, then releases them
 * in unbind; a constructor must run first, and unbind may run only once.
 */
public class EditTitleActivity_ViewBinding implements Unbinder {
  private EditTitleActivity target;

  /**
   * These fields keep each clickable view so unbind can remove its listener, even though the
   * target's own view fields are nulled earlier in that method.
   */
  private View rlBackView;

  private View tvVoiceClickView;

  private View tvOkView;

  private View tvAlignTypeView;

  private View tvSelectColorView;

  @UiThread
  public EditTitleActivity_ViewBinding(EditTitleActivity target) {
    // Uses the window's decor view as the root, so it must run after the layout is set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTitleActivity_ViewBinding(final EditTitleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted string is only used in
    // that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    tvVoiceClickView = view;
    // All five listeners forward to the same target.onClick, so that method must tell clicks apart
    // by the view's id; the debouncing base drops a repeat tap that arrives before the first is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_align_type, "field 'tv_align_type' and method 'onClick'");
    target.tv_align_type = Utils.castView(view, R.id.tv_align_type, "field 'tv_align_type'", TextView.class);
    tvAlignTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_color, "field 'tv_select_color' and method 'onClick'");
    target.tv_select_color = Utils.castView(view, R.id.tv_select_color, "field 'tv_select_color'", TextView.class);
    tvSelectColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    target.edt_info = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'edt_info'", EditText.class);
    target.tv_info_num = Utils.findRequiredViewAsType(source, R.id.tv_info_num, "field 'tv_info_num'", TextView.class);
    // rlBack and tv_ok get no field on the target, only a click listener, so rlBackView and
    // tvOkView are the only references to them kept here.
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
  @CallSuper
  public void unbind() {
    EditTitleActivity target = this.target;
    // A second call finds target already null and throws, so a binding cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvVoiceClick = null;
    target.tv_align_type = null;
    target.tv_select_color = null;
    target.edt_title = null;
    target.edt_info = null;
    target.tv_info_num = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvAlignTypeView.setOnClickListener(null);
    tvAlignTypeView = null;
    tvSelectColorView.setOnClickListener(null);
    tvSelectColorView = null;
  }
}
