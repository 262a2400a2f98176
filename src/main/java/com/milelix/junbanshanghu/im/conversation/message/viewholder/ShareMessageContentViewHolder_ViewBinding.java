/*
 * Binds the share card's image, name and content text views and the two clickable views,
 * contentLayout and tv_safe, into the holder's fields. Each clickable view gets a debouncing
 * listener: contentLayout calls onUserCardClick and tv_safe calls onClickSafe with the clicked
 * view. unbind nulls all six fields, detaches both listeners and then calls the parent unbind; a
 * second call throws.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ShareMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ShareMessageContentViewHolder target;

  private View contentLayoutView;

  /**
   * Kept alongside contentLayoutView so unbind can detach both listeners.
   */
  private View tvSafeView;

  public ShareMessageContentViewHolder_ViewBinding(ShareMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.userCardPortraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.userCardNameTextView, "field 'nameTextView'", TextView.class);
    target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.userIdTextView, "field 'userIdTextView'", TextView.class);
    View view;
    // This view is both stored in a field and used as a click target, so the lookup and the cast
    // are separate steps.
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onUserCardClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserCardClick();
      }
    });
    // The same local variable is reused for the second clickable view after the first has been
    // stored.
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    tvSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
    // tv_second is only bound as a field; no click handler is wired to it.
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nameTextView = null;
    target.userIdTextView = null;
    target.contentLayout = null;
    target.tv_safe = null;
    target.tv_second = null;

    // Both listeners are detached before the parent unbind clears the inherited ones.
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
    tvSafeView.setOnClickListener(null);
    tvSafeView = null;

    super.unbind();
  }
}
