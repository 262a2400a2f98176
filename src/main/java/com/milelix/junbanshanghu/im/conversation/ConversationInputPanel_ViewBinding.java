/*
 * Looks up the panel's input-area views by id inside a source view, assigns them to the panel's
 * fields, and routes user input to the panel's handlers. Clicks on the audio, emotion, ext and
 * send views call showRecordPanel, onEmotionImageViewClick, onExtImageViewClick and sendMessage,
 * and edits in the text field call onInputTextChanged and afterInputTextChanged. The constructor
 * must finish before the panel touches any of these fields. unbind undoes the work by nulling the
 * fields and detaching each listener it attached, and a second call throws.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.emoji.EmotionLayout;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.widget.KeyboardHeightFrameLayout;
import com.milelix.junbanshanghu.im.widget.ViewPagerFixed;

import me.relex.circleindicator.CircleIndicator;

public class ConversationInputPanel_ViewBinding implements Unbinder {
  /**
   * The panel being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ConversationInputPanel target;

  /**
   * Each view that got a listener is also kept here, so unbind can still reach it after the
   * panel's own fields have been cleared.
   */
  private View audioImageViewRef;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind, so it is held
   * rather than created inline.
   */
  private TextWatcher editTextWatcher;

  private View editTextRef;

  private View emotionImageViewRef;

  private View extImageViewRef;

  private View sendButtonRef;

  /**
   * Uses the panel itself as the lookup root, so the panel must already contain a layout holding
   * every required id.
   */
  public ConversationInputPanel_ViewBinding(ConversationInputPanel target) {
    this(target, target);
  }

  public ConversationInputPanel_ViewBinding(final ConversationInputPanel target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.inputContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.inputContainerLinearLayout, "field 'inputContainerLinearLayout'", LinearLayout.class);
    target.disableInputTipTextView = Utils.findRequiredViewAsType(source, R.id.disableInputTipTextView, "field 'disableInputTipTextView'", TextView.class);
    View view;
    // Views that need a listener are fetched first with findRequiredView and cast afterwards, so
    // the uncast view can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.audioImageView, "field 'audioImageView' and method 'showRecordPanel'");
    target.audioImageView = Utils.castView(view, R.id.audioImageView, "field 'audioImageView'", ImageView.class);
    audioImageViewRef = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the previous one
    // has been handled, so a double tap opens the record panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecordPanel();
      }
    });
    target.audioButton = Utils.findRequiredViewAsType(source, R.id.audioButton, "field 'audioButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText', method 'onInputTextChanged', and method 'afterInputTextChanged'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
    editTextRef = view;
    // Only onTextChanged and afterTextChanged are forwarded to the panel; beforeTextChanged is
    // left empty.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0,p1,p2,p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterInputTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.emotionImageView, "field 'emotionImageView' and method 'onEmotionImageViewClick'");
    target.emotionImageView = Utils.castView(view, R.id.emotionImageView, "field 'emotionImageView'", ImageView.class);
    emotionImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmotionImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.extImageView, "field 'extImageView' and method 'onExtImageViewClick'");
    target.extImageView = Utils.castView(view, R.id.extImageView, "field 'extImageView'", ImageView.class);
    extImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
    sendButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    // The remaining views only get fields and no listeners, so unbind only nulls them.
    target.emotionContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.emotionContainerFrameLayout, "field 'emotionContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotionLayout, "field 'emotionLayout'", EmotionLayout.class);
    target.extContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.extContainerContainerLayout, "field 'extContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.extViewPager = Utils.findRequiredViewAsType(source, R.id.conversationExtViewPager, "field 'extViewPager'", ViewPagerFixed.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the work starts, so any
    // later unbind hits the exception below.
    ConversationInputPanel target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.inputContainerLinearLayout = null;
    target.disableInputTipTextView = null;
    target.audioImageView = null;
    target.audioButton = null;
    target.editText = null;
    target.emotionImageView = null;
    target.extImageView = null;
    target.sendButton = null;
    target.emotionContainerFrameLayout = null;
    target.emotionLayout = null;
    target.extContainerFrameLayout = null;
    target.extViewPager = null;
    target.indicator = null;

    // Listeners are detached through the saved references, because the panel's fields were nulled
    // just above.
    audioImageViewRef.setOnClickListener(null);
    audioImageViewRef = null;
    ((TextView) editTextRef).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextRef = null;
    emotionImageViewRef.setOnClickListener(null);
    emotionImageViewRef = null;
    extImageViewRef.setOnClickListener(null);
    extImageViewRef = null;
    sendButtonRef.setOnClickListener(null);
    sendButtonRef = null;
  }
}
