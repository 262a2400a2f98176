/*
 * Binds GoodsDetailActivity's annotated view fields to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any given root. Each lookup is required, so a missing id or
 * a view of the wrong type fails at bind time, with the field name in the message.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // The description strings name the activity fields, for error messages when a lookup fails.
    target.classifyText = Utils.findRequiredViewAsType(source, R.id.classify, "field 'classifyText'", TextView.class);
    target.serveNameText = Utils.findRequiredViewAsType(source, R.id.serveName, "field 'serveNameText'", TextView.class);
    target.serveDescText = Utils.findRequiredViewAsType(source, R.id.serveDesc, "field 'serveDescText'", TextView.class);
    target.servePriceText = Utils.findRequiredViewAsType(source, R.id.servePrice, "field 'servePriceText'", TextView.class);
    target.serveDescTitleText = Utils.findRequiredViewAsType(source, R.id.serveDescTitle, "field 'serveDescTitleText'", TextView.class);
    target.servePriceTitleText = Utils.findRequiredViewAsType(source, R.id.servePriceTitle, "field 'servePriceTitleText'", TextView.class);
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picRecycler, "field 'picRecycler'", RecyclerView.class);
    target.serveDescInput = Utils.findRequiredViewAsType(source, R.id.serveDescInput, "field 'serveDescInput'", EditText.class);
    target.priceInput = Utils.findRequiredViewAsType(source, R.id.inputPrice, "field 'priceInput'", EditText.class);
    target.unitText = Utils.findRequiredViewAsType(source, R.id.unitText, "field 'unitText'", TextView.class);
    target.saleIcon = Utils.findRequiredViewAsType(source, R.id.saleIcon, "field 'saleIcon'", ImageView.class);
    target.unSaleIcon = Utils.findRequiredViewAsType(source, R.id.unSaleIcon, "field 'unSaleIcon'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.unsale = Utils.findRequiredViewAsType(source, R.id.unsale, "field 'unsale'", TextView.class);
    target.startSale = Utils.findRequiredViewAsType(source, R.id.startSale, "field 'startSale'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.inputPriceLl = Utils.findRequiredViewAsType(source, R.id.inputPriceLl, "field 'inputPriceLl'", LinearLayout.class);
    target.llIsShow = Utils.findRequiredViewAsType(source, R.id.llIsShow, "field 'llIsShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer holds the activity.
    this.target = null;

    // Every bound field is nulled so the activity keeps no view references after unbinding.
    target.classifyText = null;
    target.serveNameText = null;
    target.serveDescText = null;
    target.servePriceText = null;
    target.serveDescTitleText = null;
    target.servePriceTitleText = null;
    target.picRecycler = null;
    target.serveDescInput = null;
    target.priceInput = null;
    target.unitText = null;
    target.saleIcon = null;
    target.unSaleIcon = null;
    target.delete = null;
    target.unsale = null;
    target.startSale = null;
    target.submit = null;
    target.inputPriceLl = null;
    target.llIsShow = null;
  }
}
