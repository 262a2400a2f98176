/*
 * Connects CreateEmptyQuestionnaireActivity's title and input fields to its layout and routes
 * clicks on the back and submit controls to its single onClick, which tells them apart by view id;
 * unbind clears the fields and both listeners.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CreateEmptyQuestionnaireActivity_ViewBinding implements Unbinder {
  private CreateEmptyQuestionnaireActivity target;

  private View rlBackView;

  private View tvSubmitView;

  /**
   * With no root view given, lookups search the activity window's decor view.
   */
  public CreateEmptyQuestionnaireActivity_ViewBinding(CreateEmptyQuestionnaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateEmptyQuestionnaireActivity_ViewBinding(final CreateEmptyQuestionnaireActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    // The same view variable is reused for each clickable control; the field keeps each one for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // Debouncing drops a click that follows another too closely, before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateEmptyQuestionnaireActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edt_title = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
