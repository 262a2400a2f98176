/*
 * Binds CommoditySortingActivity's title, list and container views from its layout with
 * ButterKnife, and routes debounced clicks on the back view to the activity's onClick. unbind may
 * run once; it nulls those fields and removes that listener.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.utils.DragNDropListView;

public class CommoditySortingActivity_ViewBinding implements Unbinder {
  private CommoditySortingActivity target;

  private View rlBackView;

  public CommoditySortingActivity_ViewBinding(CommoditySortingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommoditySortingActivity_ViewBinding(final CommoditySortingActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The layout's view at this id must be a DragNDropListView, or the cast fails at bind time.
    target.exlistview = Utils.findRequiredViewAsType(source, R.id.exlistview, "field 'exlistview'", DragNDropListView.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    View view;
    // The back view has no field on the activity. The reference kept here is the only one that
    // lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommoditySortingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.exlistview = null;
    target.lll = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
