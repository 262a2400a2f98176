/*
 * Looks up FileResultActivity's views under a root view, stores them in the activity's fields, and
 * sends clicks on seven of them to the activity's single onViewClicked(View), which has to tell
 * the views apart by the one it receives. The one-argument constructor uses the window's decor
 * view as that root, so the activity's content view must already be set. Each clickable view is
 * also kept here so that unbind can detach its listener later. unbind clears the activity's fields
 * and those listeners, and may run only once per binding.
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

/**
 * Binds the views and click handlers of FileResultActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class FileResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and a null here is how a second unbind is detected.
   */
  private FileResultActivity target;

  /**
   * This field and the six below keep the clickable views only so unbind can remove their
   * listeners; nothing else reads them.
   */
  private View viewIvCollect;

  private View viewTvText;

  private View viewLlOrigin;

  private View viewTvPic;

  private View viewLlResult;

  private View viewIvBack;

  private View viewIv;

  public FileResultActivity_ViewBinding(FileResultActivity target) {
    // The decor view covers the whole window, so every id below must sit somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public FileResultActivity_ViewBinding(final FileResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent, and the quoted text
    // only names the field and method in that message, so a layout missing any of these ids fails
    // at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so changing the widget type in the
    // layout needs a matching field type.
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    // The debouncing listener drops a further click that comes in while an earlier debounced click
    // is still being handled, which stops a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onViewClicked'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    viewTvText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_origin, "field 'linearLayoutSource' and method 'onViewClicked'");
    target.linearLayoutSource = Utils.castView(view, R.id.ll_origin, "field 'linearLayoutSource'", LinearLayout.class);
    viewLlOrigin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    viewTvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_result, "field 'linearLayoutResult' and method 'onViewClicked'");
    target.linearLayoutResult = Utils.castView(view, R.id.ll_result, "field 'linearLayoutResult'", LinearLayout.class);
    viewLlResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName gets no click handler, so no view is saved for it and unbind only nulls the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    viewIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last five views are only assigned; none of them reacts to clicks through this binding.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tbsView = Utils.findRequiredViewAsType(source, R.id.tbsView, "field 'tbsView'", RelativeLayout.class);
    target.tbsTranslationView = Utils.findRequiredViewAsType(source, R.id.tbsTranslationView, "field 'tbsTranslationView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FileResultActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
    target.tvText = null;
    target.linearLayoutSource = null;
    target.tvPic = null;
    target.linearLayoutResult = null;
    target.tvName = null;
    target.ivBack = null;
    target.iv = null;
    target.tv = null;
    target.rl = null;
    target.ivDel = null;
    target.tbsView = null;
    target.tbsTranslationView = null;

    // Each anonymous listener captures the activity, so detaching them removes those references
    // from the views as well as stopping clicks after unbind.
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewTvText.setOnClickListener(null);
    viewTvText = null;
    viewLlOrigin.setOnClickListener(null);
    viewLlOrigin = null;
    viewTvPic.setOnClickListener(null);
    viewTvPic = null;
    viewLlResult.setOnClickListener(null);
    viewLlResult = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIv.setOnClickListener(null);
    viewIv = null;
  }
}
