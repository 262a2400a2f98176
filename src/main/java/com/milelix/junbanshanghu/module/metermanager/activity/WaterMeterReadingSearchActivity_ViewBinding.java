/*
 * Connects the search screen's views to the activity's fields. It routes clicks on the close icon,
 * the voice icon and the cancel text to the activity's one onClick handler. The one-argument
 * constructor looks views up under the window's decor view, so it must run after the content view
 * is set; the two-argument form accepts any root view. Each lookup throws an exception naming the
 * field when the id is missing from the layout. unbind clears every field and listener and may run
 * only once.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class WaterMeterReadingSearchActivity_ViewBinding implements Unbinder {
  private WaterMeterReadingSearchActivity target;

  /**
   * These three fields hold the clickable views so unbind can still detach their listeners after
   * the activity's fields have been nulled.
   */
  private View searchCloseView;

  private View voiceView;

  private View cancelView;

  @UiThread
  public WaterMeterReadingSearchActivity_ViewBinding(WaterMeterReadingSearchActivity target) {
    // The decor view is the root for every lookup, so calling this before setContentView finds
    // nothing and the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterMeterReadingSearchActivity_ViewBinding(final WaterMeterReadingSearchActivity target,
      View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // This variable is reused for each clickable view: the same View is cast into the activity
    // field and also stored in the matching private field for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    searchCloseView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished dispatching. All three views share target.onClick, which receives the clicked view
    // to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancelView = view;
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
  @CallSuper
  public void unbind() {
    WaterMeterReadingSearchActivity target = this.target;
    // This guards against a second unbind: target is nulled just after, so a repeat call throws
    // instead of reaching listeners that are already null.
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

    // The listeners are anonymous classes that capture target, so removing them stops the views
    // from holding the activity.
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
