/*
 * Binds six views of a FoodYaoqingMessageViewHolder from its item view by resource id, after the
 * parent binding has bound the inherited views, and clears them again on unbind. Each lookup uses
 * findRequiredViewAsType, which throws when the id is absent or the view has another type, and
 * names the field in the error text.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FoodYaoqingMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private FoodYaoqingMessageViewHolder target;

  public FoodYaoqingMessageViewHolder_ViewBinding(FoodYaoqingMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.userCardNameTextView = Utils.findRequiredViewAsType(source, R.id.userCardNameTextView, "field 'userCardNameTextView'", TextView.class);
    target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.userIdTextView, "field 'userIdTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressClick = Utils.findRequiredViewAsType(source, R.id.tvAddressClick, "field 'tvAddressClick'", TextView.class);
    target.userCardPortraitImageView = Utils.findRequiredViewAsType(source, R.id.userCardPortraitImageView, "field 'userCardPortraitImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FoodYaoqingMessageViewHolder target = this.target;
    // Unbinding works once: this.target is nulled on the next line, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCardNameTextView = null;
    target.userIdTextView = null;
    target.phoneTextView = null;
    target.tvAddress = null;
    target.tvAddressClick = null;
    target.userCardPortraitImageView = null;

    // The parent unbind runs last, after this class has cleared its own fields, so the inherited
    // views are released after the subclass ones.
    super.unbind();
  }
}
