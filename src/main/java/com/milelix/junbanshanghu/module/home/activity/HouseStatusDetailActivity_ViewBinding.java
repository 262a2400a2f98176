/*
 * Binds twelve TextViews from the detail screen's layout into fields on the activity, looking each
 * one up by id under a root view. unbind() later clears them all.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class HouseStatusDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null. A second unbind() call then finds
   * null and throws.
   */
  private HouseStatusDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * window. The content view must already be set for the lookups to succeed.
   */
  public HouseStatusDetailActivity_ViewBinding(HouseStatusDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseStatusDetailActivity_ViewBinding(HouseStatusDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not a
    // TextView. The quoted description names the field in that error.
    target.house = Utils.findRequiredViewAsType(source, R.id.house, "field 'house'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'personName'", TextView.class);
    target.houseArea = Utils.findRequiredViewAsType(source, R.id.houseArea, "field 'houseArea'", TextView.class);
    target.payedDateTitle = Utils.findRequiredViewAsType(source, R.id.payedDateTitle, "field 'payedDateTitle'", TextView.class);
    target.costName = Utils.findRequiredViewAsType(source, R.id.costName, "field 'costName'", TextView.class);
    target.payedDate = Utils.findRequiredViewAsType(source, R.id.payedDate, "field 'payedDate'", TextView.class);
    target.unpayTime = Utils.findRequiredViewAsType(source, R.id.unpayTime, "field 'unpayTime'", TextView.class);
    target.unpayDate = Utils.findRequiredViewAsType(source, R.id.unpayDate, "field 'unpayDate'", TextView.class);
    target.unpayCash = Utils.findRequiredViewAsType(source, R.id.unpayCash, "field 'unpayCash'", TextView.class);
    target.unpayStatus = Utils.findRequiredViewAsType(source, R.id.unpayStatus, "field 'unpayStatus'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.callToPay = Utils.findRequiredViewAsType(source, R.id.callToPay, "field 'callToPay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the instance field can be nulled before the views
    // are cleared.
    HouseStatusDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds view references
    // after unbinding.
    target.house = null;
    target.personName = null;
    target.houseArea = null;
    target.payedDateTitle = null;
    target.costName = null;
    target.payedDate = null;
    target.unpayTime = null;
    target.unpayDate = null;
    target.unpayCash = null;
    target.unpayStatus = null;
    target.edit = null;
    target.callToPay = null;
  }
}
