/*
 * Binds the sticker holder's image view and routes its taps to onClick, building on the base
 * message content binding. unbind detaches and clears these, then calls the parent's unbind.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ExampleRichNotificationMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private ExampleRichNotificationMessageContentViewHolder target;

  private View view2131233090;

  @UiThread
  public ExampleRichNotificationMessageContentViewHolder_ViewBinding(
      final ExampleRichNotificationMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The image view is both field and click target, so a single required lookup supplies both and
    // throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.stickerImageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.stickerImageView, "field 'imageView'", ImageView.class);
    view2131233090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExampleRichNotificationMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Removing the listener before clearing the reference lets the view drop its link to the
    // holder.
    view2131233090.setOnClickListener(null);
    view2131233090 = null;

    super.unbind();
  }
}
