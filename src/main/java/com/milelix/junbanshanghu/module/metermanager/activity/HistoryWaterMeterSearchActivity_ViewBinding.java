/*
 * Connects HistoryWaterMeterSearchActivity's annotated fields to views found by id under a root
 * view. It routes clicks on the close, voice and cancel views to the activity's onClick. The
 * one-argument constructor uses the window's decor view as root, so it must run after the content
 * view is set. unbind nulls every bound field and detaches the three listeners; a second call
 * throws IllegalStateException.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class HistoryWaterMeterSearchActivity_ViewBinding implements Unbinder {
  private HistoryWaterMeterSearchActivity target;

  private View ivSearchCloseView;

  private View ivVoiceView;

  private View tvCancleView;

  public HistoryWaterMeterSearchActivity_ViewBinding(HistoryWaterMeterSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryWaterMeterSearchActivity_ViewBinding(final HistoryWaterMeterSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when an id is missing from the layout, so
    // every id here must exist in it.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    // The raw view is kept so unbind can remove its listener later.
    ivSearchCloseView = view;
    // The debouncing listener suppresses rapid repeat clicks before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryWaterMeterSearchActivity target = this.target;
    // Reading target into a local first lets this check catch a second unbind, because this.target
    // is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.tvCancle = null;
    target.ll = null;
    target.rvList = null;
    target.tvResult = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from referencing this binding and, through it, the
    // activity.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
