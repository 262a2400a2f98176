/*
 * Binds the image-evaluation fragment's views from a root view the caller passes in and stores
 * them in the fragment's fields. Taps on the search-close icon, voice icon, start text and end
 * text all go to the fragment's single onClick. The four tapped views are also kept here so that
 * unbind can detach their listeners and clear every field the constructor set. unbind must come
 * after construction, and only once.
 */
package com.milelix.junbanshanghu.module.commerce.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommerceUserImageEvaluationFragment_ViewBinding implements Unbinder {
  private CommerceUserImageEvaluationFragment target;

  /**
   * Kept so unbind can remove each listener; the voice icon has no field on the fragment, so this
   * is the only reference to it.
   */
  private View ivSearchCloseView;
  private View ivVoiceView;
  private View tvStartView;
  private View tvEndView;

  public CommerceUserImageEvaluationFragment_ViewBinding(final CommerceUserImageEvaluationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view there has the wrong type, and
    // the quoted description names the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.edt_order = Utils.findRequiredViewAsType(source, R.id.edt_order, "field 'edt_order'", EditText.class);
    // The view is looked up untyped first because it gets both a typed field and a listener;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    // Debouncing drops further taps until the next frame, across all such listeners, so a double
    // tap calls onClick once; onClick must tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnd, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceUserImageEvaluationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.edt_order = null;
    target.iv_search_close = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvResult = null;

    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
