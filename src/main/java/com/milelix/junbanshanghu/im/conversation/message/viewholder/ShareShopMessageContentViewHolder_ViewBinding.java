/*
 * Connects the share-shop message holder to its item layout. The constructor lets the parent
 * binding run first, then looks up the card's portrait, name, id, phone and countdown views plus
 * two clickable views, and routes their clicks to the holder's onUserCardClick and onClickSafe.
 * unbind undoes this: it nulls the holder's fields, removes both listeners, then lets the parent
 * clear its own bindings. A binding can be unbound once; a second call throws.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ShareShopMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShareShopMessageContentViewHolder target;

  /**
   * contentLayoutView and tvSafeView keep the clickable views so unbind can detach their listeners
   * after the holder's fields are nulled.
   */
  private View contentLayoutView;

  private View tvSafeView;

  public ShareShopMessageContentViewHolder_ViewBinding(ShareShopMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.userCardPortraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.userCardNameTextView, "field 'nameTextView'", TextView.class);
    target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.userIdTextView, "field 'userIdTextView'", TextView.class);
    View view;
    // The view is looked up once and used for both the field and the click handler. A missing id
    // makes the lookup throw with this description.
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onUserCardClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    tvSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareShopMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nameTextView = null;
    target.userIdTextView = null;
    target.contentLayout = null;
    target.tv_safe = null;
    target.phoneTextView = null;
    target.tv_second = null;

    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
    tvSafeView.setOnClickListener(null);
    tvSafeView = null;

    super.unbind();
  }
}
