/*
 * Binds the sticker holder's image view, countdown text and tv_safe view on top of the parent
 * binding, and sends debounced tv_safe clicks to onClickSafe with the clicked view. unbind clears
 * those three fields and the listener, then calls the parent's unbind; a second call throws.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class StickerMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private StickerMessageContentViewHolder target;

  /**
   * Held so unbind can detach the listener after target is cleared.
   */
  private View tvSafeView;

  public StickerMessageContentViewHolder_ViewBinding(StickerMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.stickerImageView, "field 'imageView'", ImageView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    tvSafeView = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // one double tap runs onClickSafe once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StickerMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_second = null;
    target.tv_safe = null;

    tvSafeView.setOnClickListener(null);
    tvSafeView = null;

    super.unbind();
  }
}
