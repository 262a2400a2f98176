/*
 * Binds the views of a SearchOrderCheckDataActivity layout into the activity's fields and sends
 * clicks on the back row and on the search-clear icon to the activity's onClick. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id
 * under the given root, casts it to the field's type and keeps the two clickable views. unbind()
 * clears the fields and those listeners, and it may run only once per binding.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class SearchOrderCheckDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the mark that this binding has already been
   * cleared.
   */
  private SearchOrderCheckDataActivity target;

  /**
   * Both clickable views are kept only so unbind can remove their click listeners.
   */
  private View rlBackView;
  private View ivSearchCloseView;

  public SearchOrderCheckDataActivity_ViewBinding(SearchOrderCheckDataActivity target) {
    // The decor view holds the activity's content, so setContentView must already have placed
    // these ids there.
    this(target, target.getWindow().getDecorView());
  }

  public SearchOrderCheckDataActivity_ViewBinding(final SearchOrderCheckDataActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method in the error raised when no view with this id exists
    // under source.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener ignores a further click until its posted reset runs, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share the activity's single onClick, which has to tell them apart by the view
        // it is given.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exlistview = Utils.findRequiredViewAsType(source, R.id.exlistview, "field 'exlistview'", ExpandableListView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first, so the check and the clearing below work on the same
    // reference.
    SearchOrderCheckDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.et = null;
    target.iv_search_close = null;
    target.exlistview = null;
    target.tvResult = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // listeners.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
  }
}
