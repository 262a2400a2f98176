// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.propertypayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of a FeeCallListActivity to the activity's fields and routes clicks on twelve
 * views to its single onClick(View) method; unbind reverses both. The expected order is one
 * construction on the UI thread, then exactly one unbind. A second unbind throws
 * IllegalStateException because target has already been cleared.
 */
public class FeeCallListActivity_ViewBinding implements Unbinder {
  private FeeCallListActivity target;

  /**
   * These View fields exist only so unbind can detach the click listeners later; views that have
   * no click handler get no such field.
   */
  private View tvDateView;

  private View tvEnddateView;

  private View tvSearchView;

  private View tvSelectView;

  private View llCheckView;

  private View tvAllView;

  private View tvCancleView;

  private View tvStatusView;

  private View tvBuildView;

  private View tvUnitView;

  private View tvRoomView;

  private View rlBackView;

  @UiThread
  public FeeCallListActivity_ViewBinding(FeeCallListActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeCallListActivity_ViewBinding(final FeeCallListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the string names the
    // field and method in that error. castView then checks the type, so changing tv_date in the
    // layout to a non-TextView also fails here.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // Every listener calls the same target.onClick, so the activity must tell views apart by id.
    // The debouncing listener ignores a click that closely follows another, so a double tap does
    // not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enddate, "field 'tvEnddate' and method 'onClick'");
    target.tvEnddate = Utils.castView(view, R.id.tv_enddate, "field 'tvEnddate'", TextView.class);
    tvEnddateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType binds without a click handler, so no listener is set and no View
    // field is kept for llAll.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onClick'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named check is bound to the view with id checkbox, which must be an ImageView, not
    // a CheckBox, or castView fails.
    target.check = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'check'", ImageView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the other plain bindings, these four views are only assigned to target fields and get
    // no listener.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_build, "field 'tvBuild' and method 'onClick'");
    target.tvBuild = Utils.castView(view, R.id.tv_build, "field 'tvBuild'", TextView.class);
    tvBuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onClick'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'onClick'");
    target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", TextView.class);
    tvRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack is clicked but never stored on the target, so only the method appears in the error
    // text and only rlBackView keeps the reference.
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
  @CallSuper
  public void unbind() {
    // Copied into a local before this.target is cleared, so the fields can still be nulled below;
    // clearing it first is what makes a repeated unbind throw.
    FeeCallListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every bound field stops the activity from referencing its views once unbinding is
    // done. Any code that reads these fields afterwards gets null.
    target.tvDate = null;
    target.tvEnddate = null;
    target.llAll = null;
    target.tvSearch = null;
    target.rv = null;
    target.refreshLayout = null;
    target.tvSelect = null;
    target.llCheck = null;
    target.check = null;
    target.tvSelectAll = null;
    target.tvAll = null;
    target.tvCancle = null;
    target.ll = null;
    target.title = null;
    target.rightBtn = null;
    target.tvResult = null;
    target.tvStatus = null;
    target.tvBuild = null;
    target.tvUnit = null;
    target.tvRoom = null;

    // Each listener is removed before the stored view is dropped. Each listener holds the target,
    // so a view that outlived the activity would otherwise keep the activity reachable.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvEnddateView.setOnClickListener(null);
    tvEnddateView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvBuildView.setOnClickListener(null);
    tvBuildView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    tvRoomView.setOnClickListener(null);
    tvRoomView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
