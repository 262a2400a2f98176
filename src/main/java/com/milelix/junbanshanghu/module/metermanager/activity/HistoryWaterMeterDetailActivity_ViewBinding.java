/*
 * Binds the views of a HistoryWaterMeterDetailActivity to its fields and sends clicks on the date
 * selector and the back button to the activity's onClick. The constructor binds everything, and
 * unbind must be called once to clear the fields and listeners; a second call throws.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class HistoryWaterMeterDetailActivity_ViewBinding implements Unbinder {
  private HistoryWaterMeterDetailActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View tvSelectDateView;
  private View rlBackView;

  public HistoryWaterMeterDetailActivity_ViewBinding(HistoryWaterMeterDetailActivity target) {
    // The lookup root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryWaterMeterDetailActivity_ViewBinding(final HistoryWaterMeterDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
    // The date selector is bound both as a field and as a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onClick'");
    target.tv_select_date = Utils.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    tvSelectDateView = view;
    // The debouncing listener ignores a click that comes before the previous one is released; the
    // activity also applies its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // The back button gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryWaterMeterDetailActivity target = this.target;
    // Nulling target first means a second unbind fails here, before the cleared view fields are
    // used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_card_num = null;
    target.tv_select_date = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;

    // Removing the listeners drops the references they hold to the activity.
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
