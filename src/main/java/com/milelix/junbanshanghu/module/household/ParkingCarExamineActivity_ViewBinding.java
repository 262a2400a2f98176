/*
 * Finds the views named by ParkingCarExamineActivity's bound fields under a root view and assigns
 * them to the activity. It also attaches click listeners to right_btn and rlBack that forward to
 * the activity's onClick. unbind reverses all of this, and it may be called only once.
 */
package com.milelix.junbanshanghu.module.household;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class ParkingCarExamineActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound marker: set to null by unbind.
   */
  private ParkingCarExamineActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View rightBtnView;

  private View rlBackView;

  public ParkingCarExamineActivity_ViewBinding(ParkingCarExamineActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ParkingCarExamineActivity_ViewBinding(final ParkingCarExamineActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails if the id is missing from the layout or has another view type,
    // and the message names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    View view;
    // right_btn is both a field and a click target, so it is fetched once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // A debouncing listener filters out rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack has no field, only the click, so just the view is kept for unbind.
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
    ParkingCarExamineActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.rv = null;
    target.tvResult = null;
    target.rightBtn = null;

    // Listeners are cleared so the views no longer hold the anonymous listeners, which reference
    // the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
