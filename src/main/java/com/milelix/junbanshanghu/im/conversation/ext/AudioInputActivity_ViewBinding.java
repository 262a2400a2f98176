/*
 * Binds AudioInputActivity's views and click handlers in ButterKnife style and releases them in
 * unbind. The constructor finds each view by id under source, casts it to its declared type and
 * writes it straight into the activity's field. The ten views listed in onViewClicked's @OnClick
 * also get a DebouncingOnClickListener that forwards to that method, and a reference to each is
 * kept here. unbind may run only once; afterwards the activity's view fields are null, so nothing
 * may touch them.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.emoji.EmotionLayout;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.widget.InputAwareLayout;
import com.milelix.junbanshanghu.im.widget.KeyboardHeightFrameLayout;

public class AudioInputActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that bindings are already cleared.
   */
  private AudioInputActivity target;

  /**
   * References to the clickable views, kept only so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View keyImageViewView;

  private View ivCloseView;

  private View ivClearView;

  private View ivView;

  private View tvTextView;

  private View tvSendView;

  private View emotionImageViewView;

  private View voiceImageViewView;

  private View tvSend2View;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups throw.
   */
  public AudioInputActivity_ViewBinding(AudioInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source or the view has another type;
   * the description string names the field and method in that error. The fields are assigned in
   * place, so the activity must not read them before this constructor returns.
   */
  public AudioInputActivity_ViewBinding(final AudioInputActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener captures target. DebouncingOnClickListener ignores further clicks until the
    // main thread has handled the previous one, then passes the view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click method are only looked up and cast, and no reference to them is kept
    // here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTilte = Utils.findRequiredViewAsType(source, R.id.ll_tilte, "field 'llTilte'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.keyImageView, "field 'keyImageView' and method 'onViewClicked'");
    target.keyImageView = Utils.castView(view, R.id.keyImageView, "field 'keyImageView'", ImageView.class);
    keyImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", TextView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // onViewClicked has no case for iv or tv_text, so their clicks reach the method but do nothing
    // there; iv is driven by the touch listener set in initView instead.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onViewClicked'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    tvTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.emotionImageView, "field 'emotionImageView' and method 'onViewClicked'");
    target.emotionImageView = Utils.castView(view, R.id.emotionImageView, "field 'emotionImageView'", ImageView.class);
    emotionImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceImageView, "field 'voiceImageView' and method 'onViewClicked'");
    target.voiceImageView = Utils.castView(view, R.id.voiceImageView, "field 'voiceImageView'", ImageView.class);
    voiceImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send2, "field 'tvSend2' and method 'onViewClicked'");
    target.tvSend2 = Utils.castView(view, R.id.tv_send2, "field 'tvSend2'", TextView.class);
    tvSend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llKeybroad = Utils.findRequiredViewAsType(source, R.id.ll_keybroad, "field 'llKeybroad'", LinearLayout.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotionLayout, "field 'emotionLayout'", EmotionLayout.class);
    target.emotionContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.emotionContainerFrameLayout, "field 'emotionContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout, "field 'rootLinearLayout'", InputAwareLayout.class);
  }

  /**
   * Releases everything bound by the constructor, in two passes: the activity's fields first, then
   * the listeners on the kept views.
   */
  @Override
  public void unbind() {
    AudioInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is nulled; the rest of the method uses the local copy.
    this.target = null;

    // Every bound field is nulled, including the ones that also got a listener.
    target.ivBack = null;
    target.tvName = null;
    target.llTilte = null;
    target.et = null;
    target.keyImageView = null;
    target.ivClose = null;
    target.ivClear = null;
    target.iv = null;
    target.tvText = null;
    target.tvSend = null;
    target.rlVoice = null;
    target.emotionImageView = null;
    target.voiceImageView = null;
    target.tvSend2 = null;
    target.llKeybroad = null;
    target.emotionLayout = null;
    target.emotionContainerFrameLayout = null;
    target.rootLinearLayout = null;

    // Detaching the listeners means these views no longer hold the anonymous listeners that
    // capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    keyImageViewView.setOnClickListener(null);
    keyImageViewView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivView.setOnClickListener(null);
    ivView = null;
    tvTextView.setOnClickListener(null);
    tvTextView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    emotionImageViewView.setOnClickListener(null);
    emotionImageViewView = null;
    voiceImageViewView.setOnClickListener(null);
    voiceImageViewView = null;
    tvSend2View.setOnClickListener(null);
    tvSend2View = null;
  }
}
