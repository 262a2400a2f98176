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
 * Holds the activity and every view that got a click listener; the activity's view fields stay
 * filled until unbind clears them, and after that this object cannot be unbound again.
 */
public class UnpaidBillsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; a null here is how a second unbind
   * call is detected.
   */
  private UnpaidBillsActivity target;

  /**
   * Click-bound views are kept here, apart from the activity's fields, so unbind can detach their
   * listeners, including rlBack and tv_search, which have no field on the activity.
   */
  private View rightBtnView;

  private View tvSelectView;

  private View tvCancleView;

  private View llCheckView;

  private View tvUnitView;

  private View tvRoomView;

  private View tvDateView;

  private View tvEnddateView;

  private View tvBuildView;

  private View tvAllView;

  private View rlBackView;

  private View tvSearchView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public UnpaidBillsActivity_ViewBinding(UnpaidBillsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed sequence: each view is looked up under source, cast to the field's type and
   * stored on the activity, and clickable ones also get a listener. A missing id or a wrong widget
   * type makes the Butter Knife helpers throw, with the description string naming the field or
   * method involved.
   */
  @UiThread
  public UnpaidBillsActivity_ViewBinding(final UnpaidBillsActivity target, View source) {
    this.target = target;

    View view;
    // One local view is reused for every lookup; each result is copied into its matching *View
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // Every clickable view forwards to the single target.onClick, so that method has to tell the
    // views apart by id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only view: bound to a field but given no listener, so unbind only nulls it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onClick'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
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
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_build, "field 'tvBuild' and method 'onClick'");
    target.tvBuild = Utils.castView(view, R.id.tv_build, "field 'tvBuild'", TextView.class);
    tvBuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'check'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Bound only for its click; the activity has no field for it, so rlBackView holds the sole
    // reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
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
    UnpaidBillsActivity target = this.target;
    // A second unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so the binding counts as unbound at once; the local copy is
    // still used to reach the fields.
    this.target = null;

    // Activity code that runs after unbind must expect all of these view fields to be null.
    target.rightBtn = null;
    target.title = null;
    target.tvSelect = null;
    target.tvCancle = null;
    target.llCheck = null;
    target.llAll = null;
    target.tvUnit = null;
    target.tvRoom = null;
    target.tvResult = null;
    target.tvDate = null;
    target.tvEnddate = null;
    target.tvBuild = null;
    target.tvAll = null;
    target.tvSelectAll = null;
    target.refreshLayout = null;
    target.rv = null;
    target.check = null;
    target.ll = null;

    // Each anonymous listener captures target, so listeners are detached to stop any view that
    // outlives the binding from keeping the activity reachable.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    tvRoomView.setOnClickListener(null);
    tvRoomView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvEnddateView.setOnClickListener(null);
    tvEnddateView = null;
    tvBuildView.setOnClickListener(null);
    tvBuildView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
