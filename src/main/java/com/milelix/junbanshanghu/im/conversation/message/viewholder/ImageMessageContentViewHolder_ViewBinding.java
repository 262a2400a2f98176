/*
 * Binds the image, safe-label and seconds views of an ImageMessageContentViewHolder. Image taps
 * are routed to preview and safe-label taps to onClickSafe through debounced click listeners. The
 * two clickable views are kept in fields so unbind can detach their listeners before clearing the
 * holder's fields and then unbinding the parent.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.widget.BubbleImageView;

public class ImageMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ImageMessageContentViewHolder target;

  /**
   * Kept only so unbind can remove the listener from the same view instance.
   */
  private View imageViewClickTarget;
  private View safeViewClickTarget;

  public ImageMessageContentViewHolder_ViewBinding(final ImageMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View imageView;
    // The view is fetched untyped first so the same reference can hold the click listener. The
    // error text names both the field and the method that depend on it.
    imageView = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'preview'");
    target.imageView = Utils.castView(imageView, R.id.imageView, "field 'imageView'", BubbleImageView.class);
    imageViewClickTarget = imageView;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the preview once.
    imageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });

    safeViewClickTarget = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(safeViewClickTarget, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    safeViewClickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, matching onClickSafe's View parameter.
        target.onClickSafe(p0);
      }
    });
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_safe = null;
    target.tv_second = null;

    // Removing the listeners stops the views from keeping a reference to the holder after unbind.
    imageViewClickTarget.setOnClickListener(null);
    imageViewClickTarget = null;

    safeViewClickTarget.setOnClickListener(null);
    safeViewClickTarget = null;

    super.unbind();
  }
}
