/*
 * Binds UcardMessageContentViewHolder's imageView and routes its debounced clicks to preview,
 * which decodes the card's QR code. The clicked view is kept so that unbind can remove its
 * listener. Unbind throws if called twice; otherwise it clears the field and the listener, then
 * unbinds the parent.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.widget.BubbleImageView;

public class UcardMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private UcardMessageContentViewHolder target;

  private View imageViewClickView;

  public UcardMessageContentViewHolder_ViewBinding(UcardMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the layout has no imageView, naming the field and the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'preview'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", BubbleImageView.class);
    imageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
  }

  @Override
  public void unbind() {
    UcardMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;

    super.unbind();
  }
}
