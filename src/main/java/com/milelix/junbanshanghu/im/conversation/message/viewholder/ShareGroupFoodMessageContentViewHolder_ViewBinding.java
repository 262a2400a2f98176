/*
 * Binds the group-food row's image, title and two price views into the holder's own fields, after
 * the parent binding has filled the inherited fields. The content layout gets a debouncing click
 * listener that calls onGroupClick. unbind clears these fields and that listener, then hands off
 * to the parent; a second call throws.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ShareGroupFoodMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ShareGroupFoodMessageContentViewHolder target;

  private View contentLayoutView;

  public ShareGroupFoodMessageContentViewHolder_ViewBinding(
      ShareGroupFoodMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The target's static type is the subclass, so these assignments reach its hiding fields, not
    // the inherited ones the parent binding filled from other ids.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTextView'", TextView.class);
    target.disTextView = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'disTextView'", TextView.class);
    target.originTextView = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'originTextView'", TextView.class);
    View view;
    // Found only to attach the click, since the holder declares no field for this layout.
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'onGroupClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareGroupFoodMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nameTextView = null;
    target.disTextView = null;
    target.originTextView = null;

    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;

    // The parent unbind runs last and clears the inherited fields and the retry and receipt
    // listeners.
    super.unbind();
  }
}
