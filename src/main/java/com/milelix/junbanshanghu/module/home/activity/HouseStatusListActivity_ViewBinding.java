/*
 * Binds the list screen's views into fields on the activity, found by id under a root view, and
 * clears them in unbind(). Besides TextViews, it binds a custom date selector, a RecyclerView and
 * a SmartRefreshLayout, ten fields in all.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.HouseStatusSelectDateView;

public class HouseStatusListActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is nulled on unbind, so a repeated unbind throws "Bindings already
   * cleared."
   */
  private HouseStatusListActivity target;

  /**
   * Searches from the window decor view, so setContentView must have run before this constructor.
   */
  public HouseStatusListActivity_ViewBinding(HouseStatusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseStatusListActivity_ViewBinding(HouseStatusListActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and class. A view of another type under the same id fails
    // here rather than at a later cast.
    target.dateSelectView = Utils.findRequiredViewAsType(source, R.id.dateSelect, "field 'dateSelectView'", HouseStatusSelectDateView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.searchLl, "field 'searchLl'", TextView.class);
    target.callAll = Utils.findRequiredViewAsType(source, R.id.callAll, "field 'callAll'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.costName = Utils.findRequiredViewAsType(source, R.id.costName, "field 'costName'", TextView.class);
    // The field name and the layout id differ here: payStatus is read from R.id.jiaofei. The
    // description string uses the field name.
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.jiaofei, "field 'payStatus'", TextView.class);
    target.buildNum = Utils.findRequiredViewAsType(source, R.id.buildNum, "field 'buildNum'", TextView.class);
    target.cellNum = Utils.findRequiredViewAsType(source, R.id.cellNum, "field 'cellNum'", TextView.class);
    target.roomNum = Utils.findRequiredViewAsType(source, R.id.roomNum, "field 'roomNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target before clearing the field, so the null check and the clearing work on the
    // same reference.
    HouseStatusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSelectView = null;
    target.searchLl = null;
    target.callAll = null;
    target.recycler = null;
    target.costName = null;
    target.payStatus = null;
    target.buildNum = null;
    target.cellNum = null;
    target.roomNum = null;
    target.refreshLayout = null;
  }
}
