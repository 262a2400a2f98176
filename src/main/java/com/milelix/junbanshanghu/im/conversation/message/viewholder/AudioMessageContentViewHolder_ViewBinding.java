/*
 * Binds an audio message holder's fields to views in its item layout and routes two click targets
 * to its handlers, after the parent binding has bound the inherited fields. The constructor looks
 * up each view and keeps the two clickable views in fields. unbind later reverses the work: it
 * nulls the fields, detaches the listeners and then calls the parent's unbind. unbind may run only
 * once per binding, because a second call finds the target cleared and throws.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class AudioMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  /**
   * Set to null by unbind, and that null is what makes a later unbind throw.
   */
  private AudioMessageContentViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the audio content layout.
   */
  private View view2131231151;

  /**
   * Kept so unbind can detach the click listener from the translate layout.
   */
  private View view2131230884;

  @UiThread
  public AudioMessageContentViewHolder_ViewBinding(final AudioMessageContentViewHolder target,
      View source) {
    // The parent binds the inherited fields first, and its unbind runs last, so release mirrors
    // construction.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the view or the view has another type. A
    // layout that drops one of these ids therefore fails here, not later with a null field.
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.audioImageView, "field 'ivAudio'", ImageView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view object is cast and
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.audioContentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.audioContentLayout, "field 'contentLayout'", RelativeLayout.class);
    view2131231151 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // optional view, may be absent from the layout
    target.playStatusIndicator = source.findViewById(R.id.playStatusIndicator);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.tv_safe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tvChangeWord = Utils.findRequiredViewAsType(source, R.id.tv_change_word, "field 'tvChangeWord'", TextView.class);
    // Taps on the translate layout go to onClickSound, not to onClick.
    view = Utils.findRequiredView(source, R.id.translateLayout, "field 'translateLayout' and method 'onClickSound'");
    target.translateLayout = Utils.castView(view, R.id.translateLayout, "field 'translateLayout'", LinearLayout.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound(p0);
      }
    });
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    target.tvLange = Utils.findRequiredViewAsType(source, R.id.tv_lange, "field 'tvLange'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.loadingWord = Utils.findRequiredViewAsType(source, R.id.loading_word, "field 'loadingWord'", ImageView.class);
    target.wordLayout = Utils.findRequiredViewAsType(source, R.id.wordLayout, "field 'wordLayout'", LinearLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_Voice, "field 'ivVoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudio = null;
    target.durationTextView = null;
    target.contentLayout = null;
    target.playStatusIndicator = null;
    target.ll_voice = null;
    target.tv_safe = null;
    target.tv_second = null;
    target.tvChangeWord = null;
    target.translateLayout = null;
    target.tvTranslate = null;
    target.tvLange = null;
    target.loading = null;
    target.loadingWord = null;
    target.wordLayout = null;
    target.ivVoice = null;

    // Removing the listener drops the anonymous class's reference to the holder before the field
    // is cleared.
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;

    super.unbind();
  }
}
