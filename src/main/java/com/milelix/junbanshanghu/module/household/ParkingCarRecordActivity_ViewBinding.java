// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.household;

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
 * Fills the activity's view fields by id from a root view and routes back-button clicks to its
 * onClick. unbind must run exactly once, to drop these references.
 */
public class ParkingCarRecordActivity_ViewBinding implements Unbinder {
  private ParkingCarRecordActivity target;

  private View rlBackView;

  @UiThread
  public ParkingCarRecordActivity_ViewBinding(ParkingCarRecordActivity target) {
    // The single-argument form uses the window's decor view as the root, so lookups cover the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingCarRecordActivity_ViewBinding(final ParkingCarRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a missing or wrongly typed view fails here, at bind time, and not
    // later when the field is used.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // The debouncing listener absorbs rapid repeat taps, so finish is not called for each of them.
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
    ParkingCarRecordActivity target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.rv = null;
    target.tvResult = null;

    // The listener is removed so the view no longer holds the activity after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
