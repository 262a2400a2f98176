/*
 * Binds the standard message row's views into a NormalMessageContentViewHolder once the parent
 * binding has run, and wires two click handlers: retry on the error layout and receipt details on
 * the group receipt frame. Views looked up as required make ButterKnife throw when missing. The
 * single-receipt image, group receipt frame and delivery and read bars are optional and may stay
 * null. unbind undoes this in reverse: it nulls the holder's fields, detaches the listeners, then
 * lets the parent clear its own bindings.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class NormalMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private NormalMessageContentViewHolder target;

  /**
   * Kept so unbind can detach the retry listener without looking the view up again.
   */
  private View errorLinearLayoutView;

  private View groupReceiptFrameLayoutView;

  public NormalMessageContentViewHolder_ViewBinding(NormalMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.errorLinearLayout, "field 'errorLinearLayout'");
    target.errorLinearLayout = Utils.castView(view, R.id.errorLinearLayout, "field 'errorLinearLayout'", LinearLayout.class);
    errorLinearLayoutView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick(p0);
      }
    });
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvSendfail = Utils.findRequiredViewAsType(source, R.id.tv_sendfail, "field 'tvSendfail'", TextView.class);
    target.singleReceiptImageView = Utils.findOptionalViewAsType(source, R.id.singleReceiptImageView, "field 'singleReceiptImageView'", ImageView.class);
    // Plain findViewById with no required check, so a layout without this frame leaves the field
    // null and attaches no listener.
    view = source.findViewById(R.id.groupReceiptFrameLayout);
    target.groupReceiptFrameLayout = Utils.castView(view, R.id.groupReceiptFrameLayout, "field 'groupReceiptFrameLayout'", FrameLayout.class);
    if (view != null) {
      groupReceiptFrameLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnGroupMessageReceiptClick(p0);
        }
      });
    }
    target.deliveryProgressBar = Utils.findOptionalViewAsType(source, R.id.deliveryProgressBar, "field 'deliveryProgressBar'", ProgressBar.class);
    target.readProgressBar = Utils.findOptionalViewAsType(source, R.id.readProgressBar, "field 'readProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NormalMessageContentViewHolder target = this.target;
    // A second unbind fails fast, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.errorLinearLayout = null;
    target.nameTextView = null;
    target.progressBar = null;
    target.checkBox = null;
    target.tvSendfail = null;
    target.singleReceiptImageView = null;
    target.groupReceiptFrameLayout = null;
    target.deliveryProgressBar = null;
    target.readProgressBar = null;

    errorLinearLayoutView.setOnClickListener(null);
    errorLinearLayoutView = null;
    // Matches the null check at bind time: the frame, and therefore its listener, may not exist.
    if (groupReceiptFrameLayoutView != null) {
      groupReceiptFrameLayoutView.setOnClickListener(null);
      groupReceiptFrameLayoutView = null;
    }

    // The parent is cleared last, after this level's fields and listeners.
    super.unbind();
  }
}
