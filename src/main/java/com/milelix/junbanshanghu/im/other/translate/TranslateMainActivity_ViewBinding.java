/*
 * Finds each view of TranslateMainActivity's layout by id and stores it in the activity's fields.
 * Clicks on twelve of these views go to one handler, onViewClicked(View), which must tell them
 * apart by the view it is given. This binder keeps the activity and every clickable view so that
 * unbind() can later null the fields and detach the listeners. Every lookup is required, so the
 * layout must already be in place when the binder is built, and unbind() may run only once.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.widget.MaxLengthEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and click handlers of TranslateMainActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class TranslateMainActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity. The constructor sets it and unbind() clears it, and a null value
   * here is how a second unbind() call is detected.
   */
  private TranslateMainActivity target;

  /**
   * Each viewXxx field keeps one clickable view so unbind() can remove its listener. The
   * activity's own fields cannot serve for this, because unbind() nulls them first.
   */
  private View viewIvPhoto;

  private View viewTvPhoto;

  private View viewIvBack;

  private View viewTvName;

  private View viewIvChange;

  private View viewTvWord;

  private View viewIvGoole;

  private View viewTvClear;

  private View viewIvTalk;

  private View viewLlPhoto;

  private View viewLlWord;

  private View viewIvDel;

  /**
   * Searches from the window's decor view, so setContentView must already have run on the
   * activity.
   */
  public TranslateMainActivity_ViewBinding(TranslateMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. The first missing id or wrong view type throws an exception at
   * once, and any fields bound before it stay assigned.
   */
  public TranslateMainActivity_ViewBinding(final TranslateMainActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the description string goes into the exception message and names the
    // field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    // DebouncingOnClickListener drops any click that arrives before its re-enable post has run on
    // the main thread, so a quick double tap calls onViewClicked only once. The clicked view p0 is
    // passed on so the handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tv_photo' and method 'onViewClicked'");
    target.tv_photo = Utils.castView(view, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    viewTvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in one step with findRequiredViewAsType.
    target.llHistoryLl = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistoryLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    viewIvChange = view;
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
    view = Utils.findRequiredView(source, R.id.iv_goole, "field 'ivGoole' and method 'onViewClicked'");
    // The layout must hold a TextView, or a subclass, at iv_goole, because castView checks the
    // view against TextView.class.
    target.ivGoole = Utils.castView(view, R.id.iv_goole, "field 'ivGoole'", TextView.class);
    viewIvGoole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_talk, "field 'ivTalk' and method 'onViewClicked'");
    target.ivTalk = Utils.castView(view, R.id.iv_talk, "field 'ivTalk'", ImageView.class);
    viewIvTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTalk = Utils.findRequiredViewAsType(source, R.id.ll_talk, "field 'llTalk'", LinearLayout.class);
    // et is typed as the app's MaxLengthEditText, so a plain EditText at this id fails the cast.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MaxLengthEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    viewLlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word, "field 'llWord' and method 'onViewClicked'");
    target.llWord = Utils.castView(view, R.id.ll_word, "field 'llWord'", LinearLayout.class);
    viewLlWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshLayout is bound last, so if this lookup throws, every other field is already set.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Reverses the constructor: it nulls every view field of the activity, then detaches the twelve
   * click listeners and drops the kept references.
   */
  @Override
  public void unbind() {
    TranslateMainActivity target = this.target;
    // A second call throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binder as used.
    this.target = null;

    // After this point the activity's view fields are null, so activity code that touches them
    // after unbind() gets a NullPointerException.
    target.ivPhoto = null;
    target.tv_photo = null;
    target.llHistoryLl = null;
    target.ivBack = null;
    target.tvName = null;
    target.ivChange = null;
    target.tvWord = null;
    target.ivGoole = null;
    target.rv = null;
    target.iv = null;
    target.tvClear = null;
    target.ll = null;
    target.ivTalk = null;
    target.llTalk = null;
    target.et = null;
    target.llPhoto = null;
    target.llWord = null;
    target.rl = null;
    target.ivDel = null;
    target.refreshLayout = null;

    // Listeners are removed through the kept references, which still point at the views even
    // though the activity's fields are now null. Each reference is then dropped.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvChange.setOnClickListener(null);
    viewIvChange = null;
    viewTvWord.setOnClickListener(null);
    viewTvWord = null;
    viewIvGoole.setOnClickListener(null);
    viewIvGoole = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewIvTalk.setOnClickListener(null);
    viewIvTalk = null;
    viewLlPhoto.setOnClickListener(null);
    viewLlPhoto = null;
    viewLlWord.setOnClickListener(null);
    viewLlWord = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
  }
}
