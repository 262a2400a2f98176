// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.propertypayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.X5WebView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the payable-forecast statistics screen by assigning a line chart, a pie chart, a web view,
 * a recycler view, and several text, image and layout views to the activity's fields. Six views
 * also get debounced listeners that all call the activity's onClick; ll_down, tv_amount and
 * tv_select are both stored and clickable. Construction throws if any id is absent or its view has
 * the wrong class. unbind then nulls the fields and the listeners, and a second call throws.
 */
public class PayableForecastStatisticsActivity_ViewBinding implements Unbinder {
  private PayableForecastStatisticsActivity target;

  private View llDownView;

  private View tvAmountView;

  private View tvSelectView;

  private View ivBackView;

  private View rlAllView;

  private View rlTimeView;

  @UiThread
  public PayableForecastStatisticsActivity_ViewBinding(PayableForecastStatisticsActivity target) {
    // The search root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayableForecastStatisticsActivity_ViewBinding(final PayableForecastStatisticsActivity target, View source) {
    // The final parameter is captured by each listener, so clicks go to this activity instance.
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
    target.tv_desc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tv_desc1'", TextView.class);
    target.tv_desc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tv_desc2'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    // Here tv_fee is only stored and gets no listener, so taps on it never reach onClick.
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    // The title field is filled from the tv_name id, not from an id called title.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'll_down' and method 'onClick'");
    // ll_down must be a RelativeLayout or a subclass in the layout, or the type check throws.
    target.ll_down = Utils.castView(view, R.id.ll_down, "field 'll_down'", RelativeLayout.class);
    llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // tv_amount and tv_select are both stored and clickable, and they share onClick with every
    // other clickable view here.
    view = Utils.findRequiredView(source, R.id.tv_amount, "field 'tv_amount' and method 'onClick'");
    target.tv_amount = Utils.castView(view, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    tvAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_unpaid = Utils.findRequiredViewAsType(source, R.id.tv_unpaid, "field 'tv_unpaid'", TextView.class);
    target.tv_paid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'tv_paid'", TextView.class);
    target.tv_per = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tv_per'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_all and rl_time, like iv_back above, take clicks only, with no activity field. The
    // private fields are the only handles unbind has on them.
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onClick'");
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayableForecastStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null before the fields lets the check above catch a repeated call.
    this.target = null;

    target.chart = null;
    target.rv = null;
    target.pieChart = null;
    target.ll_fee = null;
    target.tv_desc1 = null;
    target.tv_desc2 = null;
    target.tv_percent = null;
    target.tv_fee = null;
    target.title = null;
    target.webView = null;
    target.ll_down = null;
    target.iv = null;
    target.tv = null;
    target.iv1 = null;
    target.iv2 = null;
    target.tvResult = null;
    target.tv_desc = null;
    target.tv_amount = null;
    target.tv_select = null;
    target.tv_unpaid = null;
    target.tv_paid = null;
    target.tv_per = null;

    // None of these fields is null after a completed construction. Removing the listeners drops
    // the objects that hold the activity.
    llDownView.setOnClickListener(null);
    llDownView = null;
    tvAmountView.setOnClickListener(null);
    tvAmountView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
