/*
 * Binds the activity's views by id, routes clicks on the clear, voice and cancel views to its
 * onClick, and undoes all of it on unbind. The constructor fills every annotated field from the
 * source view tree and keeps the three clickable views, so their listeners can be removed later.
 */
package com.milelix.junbanshanghu.module.repair.activity;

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

public class EvaluationSearchActivity_ViewBinding implements Unbinder {
  private EvaluationSearchActivity target;

  private View ivSearchCloseView;
  private View ivVoiceView;
  private View tvCancleView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public EvaluationSearchActivity_ViewBinding(EvaluationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationSearchActivity_ViewBinding(final EvaluationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // findRequiredView throws if the id is absent, naming the field in the message. Each clickable
    // view is cast into its field and kept locally, and its DebouncingOnClickListener forwards to
    // target.onClick while ignoring a click that arrives before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only need binding to their fields, with no click handling.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationSearchActivity target = this.target;
    // A second call throws because target is already null. Fields are nulled and the click
    // listeners removed, so the views no longer reference the activity.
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

    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
