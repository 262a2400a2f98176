/*
 * Connects the fragment's two annotated fields to their views in the inflated layout and clears
 * them again on unbind.
 */
package com.milelix.junbanshanghu.module.group.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommodityQuarantineFragment_ViewBinding implements Unbinder {
  private CommodityQuarantineFragment target;

  public CommodityQuarantineFragment_ViewBinding(CommodityQuarantineFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks that id or the view has
    // another type.
    target.exlistview = Utils.findRequiredViewAsType(source, R.id.exlistview, "field 'exlistview'", ExpandableListView.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommodityQuarantineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exlistview = null;
    target.lll = null;
  }
}
