/*
 * Binds the conference invite holder's host portrait, title and description views, and sends taps
 * on its content layout to joinConference, building on the parent binding. unbind nulls the three
 * fields, detaches the listener, then lets the parent clear its own bindings.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ConferenceInviteMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ConferenceInviteMessageContentViewHolder target;

  private View view2131230949;

  @UiThread
  public ConferenceInviteMessageContentViewHolder_ViewBinding(
      final ConferenceInviteMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has another type, and the error names the
    // field.
    target.hostPortraitImageView = Utils.findRequiredViewAsType(source, R.id.hostPortraitImageView, "field 'hostPortraitImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    // The click view isn't stored in a holder field, and joinConference takes no arguments, so the
    // clicked view is discarded.
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'joinConference'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinConference();
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceInviteMessageContentViewHolder target = this.target;
    // A second unbind throws because this.target is nulled just after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostPortraitImageView = null;
    target.titleTextView = null;
    target.descTextView = null;

    view2131230949.setOnClickListener(null);
    view2131230949 = null;

    super.unbind();
  }
}
