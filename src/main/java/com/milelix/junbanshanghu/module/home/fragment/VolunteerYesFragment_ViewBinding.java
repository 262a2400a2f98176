/*
 * Binds the three views of VolunteerYesFragment's layout into its fields and clears them again.
 * The constructor looks each id up under the given root view and casts it. unbind nulls the fields
 * and may be called only once; a second call throws IllegalStateException.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VolunteerYesFragment_ViewBinding implements Unbinder {
  private VolunteerYesFragment target;

  @UiThread
  public VolunteerYesFragment_ViewBinding(final VolunteerYesFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here at once, and the quoted field name goes
    // into the error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerYesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvResult = null;
    target.refreshLayout = null;
  }
}
