/*
 * Connects ShouzhiSearchActivity's annotated fields and its onViewClicked handler to views found
 * under a root view. Every lookup is required, so a missing id or a view of the wrong type throws
 * during binding instead of leaving a null field. The three clickable views get debounced
 * listeners that call onViewClicked and are remembered so that unbind can detach them. unbind
 * clears every field and listener and can only be called once.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ShouzhiSearchActivity_ViewBinding implements Unbinder {
  private ShouzhiSearchActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View ivSearchCloseView;

  private View ivVoiceView;

  private View tvCancleView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public ShouzhiSearchActivity_ViewBinding(ShouzhiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShouzhiSearchActivity_ViewBinding(final ShouzhiSearchActivity target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    // The debouncing listener ignores a rapid repeat click before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ShouzhiSearchActivity target = this.target;
    // Nulling target first makes any second unbind call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.tvCancle = null;
    target.llSearch = null;
    target.rv = null;
    target.rv1 = null;
    target.tvResult = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // onViewClicked.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
