/*
 * Binds the detail screen's six text views and three clickable views from a root view into the
 * activity, and sends each click on those three views to the activity's single onClick, which
 * tells them apart by the clicked view. The constructor must run before the activity reads any
 * bound field. unbind reverses the binding once: it clears the fields and detaches the listeners
 * held in the three view fields.
 */
package com.milelix.junbanshanghu.module.household;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class HouseIdentifyDetailActivity_ViewBinding implements Unbinder {
  private HouseIdentifyDetailActivity target;

  /**
   * Held only so unbind can detach the listener; tvPassView and tvNopassView work the same way.
   */
  private View rlBackView;

  private View tvPassView;

  private View tvNopassView;

  public HouseIdentifyDetailActivity_ViewBinding(HouseIdentifyDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HouseIdentifyDetailActivity_ViewBinding(final HouseIdentifyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvIdentifHouse = Utils.findRequiredViewAsType(source, R.id.tv_identify_house, "field 'tvIdentifHouse'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // re-enabled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    HouseIdentifyDetailActivity target = this.target;
    // A second call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvIdentifHouse = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvIdentify = null;
    target.tvMsg = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvNopassView.setOnClickListener(null);
    tvNopassView = null;
  }
}
