/*
 * Finds TranslateTextActivity's views by id, fills six of the activity's fields and sends clicks
 * on six views to onViewClicked(View). The views iv_back, iv_change and iv_talk get only a
 * listener and no field, so the activity can reach them only through the view passed to
 * onViewClicked. unbind() undoes all of this, and it may run only once.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.widget.MaxLengthEditText;

/**
 * Binds the views and click handlers of TranslateTextActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class TranslateTextActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(). A null value marks a binder that has already
   * been cleared.
   */
  private TranslateTextActivity target;

  private View viewTvName;

  private View viewTvWord;

  private View viewIvDel;

  private View viewIvBack;

  private View viewIvChange;

  private View viewIvTalk;

  /**
   * Searches from the decor view, so the activity's content view must be set before this runs.
   */
  public TranslateTextActivity_ViewBinding(TranslateTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a wrong view type throws at once, and the fields
   * bound before it remain set.
   */
  public TranslateTextActivity_ViewBinding(final TranslateTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // The debouncing listener drops clicks that arrive before its re-enable post has run, so rapid
    // repeat taps fire onViewClicked only once. It forwards the tapped view so the handler can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'onViewClicked'");
    target.tvWord = Utils.castView(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    viewTvWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llTalk = Utils.findRequiredViewAsType(source, R.id.ll_talk, "field 'llTalk'", LinearLayout.class);
    // et must be the app's MaxLengthEditText or a subclass of it; any other EditText fails the
    // cast.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MaxLengthEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no field receives this view. viewIvBack holds
    // the only reference to it, and unbind() needs that reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onViewClicked'");
    viewIvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talk, "method 'onViewClicked'");
    viewIvTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TranslateTextActivity target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWord = null;
    target.rl = null;
    target.llTalk = null;
    target.et = null;
    target.ivDel = null;

    // The activity's fields are already null at this point, so listeners are removed through the
    // kept references. For the three views that have a listener only, these references are the
    // sole ones held.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvWord.setOnClickListener(null);
    viewTvWord = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvChange.setOnClickListener(null);
    viewIvChange = null;
    viewIvTalk.setOnClickListener(null);
    viewIvTalk = null;
  }
}
