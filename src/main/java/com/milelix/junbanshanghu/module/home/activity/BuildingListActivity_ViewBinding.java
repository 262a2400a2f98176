/*
 * Wires BuildingListActivity to its layout. The constructor looks up title, tvBuild, tvUnit,
 * rvList and tvResult under a root view and stores them in the activity's fields. Clicks on
 * tvBuild, tvUnit and rlBack all go to the activity's single onClick, which tells them apart by
 * view id. The clickable views are also kept here, so unbind can detach their listeners.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class BuildingListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BuildingListActivity target;

  private View viewTvBuild;
  private View viewTvUnit;
  private View viewRlBack;

  @UiThread
  public BuildingListActivity_ViewBinding(BuildingListActivity target) {
    // Searches from the window's decor view, so every bound id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingListActivity_ViewBinding(final BuildingListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description string is used only in the error raised when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tvBuild, "field 'tvBuild' and method 'onClick'");
    target.tvBuild = Utils.castView(view, R.id.tvBuild, "field 'tvBuild'", TextView.class);
    viewTvBuild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onClick'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    viewTvUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // The activity has no field for rlBack, so only the click route and this reference are kept.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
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
    BuildingListActivity target = this.target;
    // A second unbind fails here, before it can touch the view references that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvBuild = null;
    target.tvUnit = null;
    target.rvList = null;
    target.tvResult = null;

    viewTvBuild.setOnClickListener(null);
    viewTvBuild = null;
    viewTvUnit.setOnClickListener(null);
    viewTvUnit = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
