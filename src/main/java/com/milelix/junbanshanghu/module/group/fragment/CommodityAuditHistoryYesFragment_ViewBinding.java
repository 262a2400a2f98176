/*
 * Connects the fragment's exlistview field to the view with id exlistview under the given root,
 * and releases it again on unbind.
 */
package com.milelix.junbanshanghu.module.group.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommodityAuditHistoryYesFragment_ViewBinding implements Unbinder {
  private CommodityAuditHistoryYesFragment target;

  public CommodityAuditHistoryYesFragment_ViewBinding(CommodityAuditHistoryYesFragment target,
      View source) {
    this.target = target;

    // Throws with a message naming the field if the id is absent or the view is not an
    // ExpandableListView.
    target.exlistview = Utils.findRequiredViewAsType(source, R.id.exlistview, "field 'exlistview'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CommodityAuditHistoryYesFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exlistview = null;
  }
}
