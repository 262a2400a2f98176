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
 * Looks up this activity's views by resource id, stores them in its fields, and sends clicks on
 * six views to its single onClick, which must tell them apart by the view it receives. All binding
 * happens in the constructor, which throws if a required view is missing or has the wrong class.
 * unbind reverses the binding by nulling those fields and detaching every listener, and it may run
 * only once. The private View fields exist only so unbind can reach the clickable views again.
 */
public class OperationRecordActivity_ViewBinding implements Unbinder {
  private OperationRecordActivity target;

  private View tvSearchView;

  private View tvRoomView;

  private View tvUnitView;

  private View tvBuildView;

  private View rlBackView;

  private View tvSelectView;

  @UiThread
  public OperationRecordActivity_ViewBinding(OperationRecordActivity target) {
    // With no source given, the search starts at the window's decor view, so the activity's
    // content view must already be set or every lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationRecordActivity_ViewBinding(final OperationRecordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // The view is looked up once and then cast, so the same instance serves both the field and the
    // listener. The quoted text is used only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener forwards to doClick but drops a repeat click that arrives before the
    // main thread re-enables clicks, so a fast double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onClick'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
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
    // rlBack and tv_select get a listener but no field on the activity, so only the private fields
    // here keep hold of them.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
    tvSelectView = view;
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
    OperationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes the check above reject any second call.
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.rv = null;
    target.tvResult = null;
    target.tvSearch = null;
    target.tvRoom = null;
    target.tvUnit = null;
    target.tvBuild = null;

    // These fields are never null here, because construction throws rather than store a missing
    // view. Detaching the listeners drops the anonymous instances that hold the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvRoomView.setOnClickListener(null);
    tvRoomView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    tvBuildView.setOnClickListener(null);
    tvBuildView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
