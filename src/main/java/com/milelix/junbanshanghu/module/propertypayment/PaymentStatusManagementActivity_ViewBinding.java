// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.propertypayment;

import android.view.View;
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
 * Binds the payment-status management screen, whose clickable fields include a start and end date,
 * building, unit and room, status, a search button and a right button. Every one of those, plus
 * rlBack, gets a debounced listener calling the activity's single onClick, which must branch on
 * the view's id. A recycler view, result text and refresh layout are stored without listeners. The
 * constructor throws on any missing or mismatched view. unbind clears the fields and nine
 * listeners and may run only once.
 */
public class PaymentStatusManagementActivity_ViewBinding implements Unbinder {
  private PaymentStatusManagementActivity target;

  private View tvDateView;

  private View tvEnddateView;

  private View tvBuildView;

  private View tvUnitView;

  private View tvRoomView;

  private View tvStatusView;

  private View tvSearchView;

  private View rightBtnView;

  private View rlBackView;

  @UiThread
  public PaymentStatusManagementActivity_ViewBinding(PaymentStatusManagementActivity target) {
    // Binding from the decor view requires the activity's content view to be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentStatusManagementActivity_ViewBinding(final PaymentStatusManagementActivity target, View source) {
    // target is final so the anonymous listeners can capture it.
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tvDate and tvEnddate are each looked up once and cast, so the same instance backs both the
    // field and its listener.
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
    // The build, unit and room views follow the same pattern, and all reach the same onClick.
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
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rv is only stored; taps inside the list are not routed through this binding.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_btn must be a TextView in the layout, or the cast throws.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rlBack is click-only; this private field is the only reference kept for unbind.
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
    PaymentStatusManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any later unbind throw at the check above.
    this.target = null;

    target.title = null;
    target.tvDate = null;
    target.tvEnddate = null;
    target.tvBuild = null;
    target.tvUnit = null;
    target.tvRoom = null;
    target.tvStatus = null;
    target.rv = null;
    target.tvSearch = null;
    target.rightBtn = null;
    target.tvResult = null;
    target.refreshLayout = null;

    // All nine listener fields were set in the constructor, so none is null. Detaching them
    // releases the listeners that reference the activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvEnddateView.setOnClickListener(null);
    tvEnddateView = null;
    tvBuildView.setOnClickListener(null);
    tvBuildView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    tvRoomView.setOnClickListener(null);
    tvRoomView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
