// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of EstateNoticeReleaseStep1Activity: title, ed_title, ed_sub_title, rv_add,
 * right_btn and ll_add. It routes clicks on right_btn, rlBack, ll_text, tv_next and ll_image to
 * the activity's single onClick. unbind undoes both, and every lookup throws when its id is
 * missing from the inflated layout.
 */
public class EstateNoticeReleaseStep1Activity_ViewBinding implements Unbinder {
  private EstateNoticeReleaseStep1Activity target;

  /**
   * Of the clicked views only right_btn also has an activity field. The handles for rlBack,
   * ll_text, tv_next and ll_image are the only way unbind can reach them.
   */
  private View rightBtnView;

  private View rlBackView;

  private View llTextView;

  private View tvNextView;

  private View llImageView;

  @UiThread
  public EstateNoticeReleaseStep1Activity_ViewBinding(EstateNoticeReleaseStep1Activity target) {
    // The decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstateNoticeReleaseStep1Activity_ViewBinding(final EstateNoticeReleaseStep1Activity target, View source) {
    this.target = target;

    View view;
    // The field title is the header TextView with id title, separate from the EditText ed_title.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
    target.ed_sub_title = Utils.findRequiredViewAsType(source, R.id.ed_sub_title, "field 'ed_sub_title'", EditText.class);
    target.rv_add = Utils.findRequiredViewAsType(source, R.id.rv_add, "field 'rv_add'", RecyclerView.class);
    // Found untyped, then cast, so one instance is the field, the saved handle and the click
    // source.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // Clicks that arrive before the main looper re-enables the debouncer are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_add is a field only; no listener is set on it here.
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_text, tv_next and ll_image are click-only bindings. All of them forward to onClick, which
    // must branch on the view id.
    view = Utils.findRequiredView(source, R.id.ll_text, "method 'onClick'");
    llTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image, "method 'onClick'");
    llImageView = view;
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
    EstateNoticeReleaseStep1Activity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all six fields so the activity drops its view references.
    target.title = null;
    target.ed_title = null;
    target.ed_sub_title = null;
    target.rv_add = null;
    target.right_btn = null;
    target.ll_add = null;

    // Each listener is removed before its handle is cleared, ending the view tree's references to
    // target.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llTextView.setOnClickListener(null);
    llTextView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llImageView.setOnClickListener(null);
    llImageView = null;
  }
}
