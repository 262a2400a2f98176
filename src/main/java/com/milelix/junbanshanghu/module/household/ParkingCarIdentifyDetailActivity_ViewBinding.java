/*
 * Finds the views named by ParkingCarIdentifyDetailActivity's bound fields under a root view and
 * assigns them. It also attaches click listeners to tv_pass, rlBack and tv_nopass that forward to
 * the activity's single onClick, which branches on the view id. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.milelix.junbanshanghu.module.household;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ParkingCarIdentifyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  private ParkingCarIdentifyDetailActivity target;

  /**
   * Like the two fields below, kept only so unbind can detach its listener.
   */
  private View tvPassView;

  private View rlBackView;

  private View tvNopassView;

  public ParkingCarIdentifyDetailActivity_ViewBinding(
      ParkingCarIdentifyDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ParkingCarIdentifyDetailActivity_ViewBinding(
      final ParkingCarIdentifyDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvIdentifHouse = Utils.findRequiredViewAsType(source, R.id.tv_identify_house, "field 'tvIdentifHouse'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    View view;
    // tv_pass is both a field and a click target, so it is looked up once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    tvPassView = view;
    // All three listeners call the same onClick, and a debouncing listener filters out rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_nopass and rlBack have no fields; only the views are stored, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_nopass, "method 'onClick'");
    tvNopassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParkingCarIdentifyDetailActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvIdentifHouse = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvIdentify = null;
    target.tvMsg = null;
    // After this, any code that reads these fields, such as a late detail reply, finds null.
    target.tvPass = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that point at
    // the activity.
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvNopassView.setOnClickListener(null);
    tvNopassView = null;
  }
}
