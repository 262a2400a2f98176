/*
 * Wires TextMessageContentViewHolder to its layout: it looks up each required view by id, stores
 * it in the holder's fields and attaches the listeners that call onClickTest, onClickSafe,
 * onClickSound and onLongClickSound. Click listeners are ButterKnife debouncing listeners, so
 * rapid repeat taps are dropped. The clickable views are kept in fields so that unbind can detach
 * their listeners. Unbind runs once, clearing the fields and listeners before handing off to the
 * parent binding.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class TextMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private TextMessageContentViewHolder target;

  private View contentTextViewClickView;

  private View tvSafeClickView;

  private View translateLayoutClickView;

  public TextMessageContentViewHolder_ViewBinding(TextMessageContentViewHolder target,
      View source) {
    // The parent binding is set up before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.contentTextView, "field 'contentTextView' and method 'onClickTest'");
    target.contentTextView = Utils.castView(view, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    contentTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    tvSafeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.translateLayout, "field 'translateLayout', method 'onClickSound', and method 'onLongClickSound'");
    target.translateLayout = Utils.castView(view, R.id.translateLayout, "field 'translateLayout'", LinearLayout.class);
    translateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound(p0);
      }
    });
    // Returning true consumes the long press, so a long press on translateLayout does not also
    // trigger onClickSound.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClickSound(p0);
        return true;
      }
    });
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    target.tvLange = Utils.findRequiredViewAsType(source, R.id.tv_lange, "field 'tvLange'", TextView.class);
  }

  @Override
  public void unbind() {
    TextMessageContentViewHolder target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.tv_safe = null;
    target.tv_second = null;
    target.ll_text = null;
    target.translateLayout = null;
    target.tvTranslate = null;
    target.tvLange = null;

    // Listeners are removed so that the views no longer reach the holder after unbinding.
    contentTextViewClickView.setOnClickListener(null);
    contentTextViewClickView = null;
    tvSafeClickView.setOnClickListener(null);
    tvSafeClickView = null;
    translateLayoutClickView.setOnClickListener(null);
    translateLayoutClickView.setOnLongClickListener(null);
    translateLayoutClickView = null;

    super.unbind();
  }
}
