/*
 * Connects CreateQuestionnaireActivity's title, refresh layout, grid and example heading to its
 * layout, and sends clicks on the back and create-blank controls to its shared onClick. unbind
 * clears the four fields, takes both listeners off and drops the target, so it can run only once.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class CreateQuestionnaireActivity_ViewBinding implements Unbinder {
  private CreateQuestionnaireActivity target;

  private View rlBackView;

  private View llCreateEmptyView;

  /**
   * With no root view given, lookups search the activity window's decor view.
   */
  public CreateQuestionnaireActivity_ViewBinding(CreateQuestionnaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateQuestionnaireActivity_ViewBinding(final CreateQuestionnaireActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws if its id is not in the layout or the view has another type, so the layout
    // must define all four.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_example = Utils.findRequiredViewAsType(source, R.id.rv_example, "field 'rv_example'", RecyclerView.class);
    target.tv_example = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tv_example'", TextView.class);
    // The click target only needs to be a View, so no type check is made.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // Debouncing drops a click that follows another too closely, before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same variable is reused; llCreateEmptyView keeps this control so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_create_empty, "method 'onClick'");
    llCreateEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateQuestionnaireActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.refreshLayout = null;
    target.rv_example = null;
    target.tv_example = null;

    // Listeners are removed so the views stop calling into the activity once bindings are cleared.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llCreateEmptyView.setOnClickListener(null);
    llCreateEmptyView = null;
  }
}
