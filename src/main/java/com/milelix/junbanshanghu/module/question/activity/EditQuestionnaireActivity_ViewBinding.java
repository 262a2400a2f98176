/*
 * Connects the activity's views and click handlers. The constructor looks up each required view in
 * source, casts it to its field type and stores it on the target. Six clickable views get a
 * debouncing listener that forwards to target.onClick. unbind reverses this by clearing the fields
 * and detaching the listeners, and may run only once.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EditQuestionnaireActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private EditQuestionnaireActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; rlBack, ll_edit and
   * tv_next have no field on the activity.
   */
  private View rightBtnView;
  private View tvCenterAddView;
  private View tvCenterEndView;
  private View rlBackView;
  private View llEditView;
  private View tvNextView;

  public EditQuestionnaireActivity_ViewBinding(EditQuestionnaireActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditQuestionnaireActivity_ViewBinding(final EditQuestionnaireActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one it accepted, before
    // onClick's own double-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_question_title = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tv_question_title'", TextView.class);
    target.tv_question_info = Utils.findRequiredViewAsType(source, R.id.tv_question_info, "field 'tv_question_info'", TextView.class);
    target.rv_question = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rv_question'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_center_add, "field 'tv_center_add' and method 'onClick'");
    target.tv_center_add = Utils.castView(view, R.id.tv_center_add, "field 'tv_center_add'", TextView.class);
    tvCenterAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_end, "field 'tv_center_end' and method 'onClick'");
    target.tv_center_end = Utils.castView(view, R.id.tv_center_end, "field 'tv_center_end'", TextView.class);
    tvCenterEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Listener-only binding: the back view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onClick'");
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditQuestionnaireActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.right_btn = null;
    target.tv_question_title = null;
    target.tv_question_info = null;
    target.rv_question = null;
    target.tv_center_add = null;
    target.tv_center_end = null;
    target.scrollView = null;

    // Listeners are removed so the views no longer hold the activity through them.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvCenterAddView.setOnClickListener(null);
    tvCenterAddView = null;
    tvCenterEndView.setOnClickListener(null);
    tvCenterEndView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
