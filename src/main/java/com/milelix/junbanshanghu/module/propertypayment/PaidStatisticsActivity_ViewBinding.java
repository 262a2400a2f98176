// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.propertypayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.X5WebView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the statistics screen by assigning text views, two charts, two recycler views, an image
 * and a web view to the activity's fields. It also gives eight views debounced listeners that all
 * call the activity's onClick; six of those views are stored in fields as well. Binding runs
 * entirely in the constructor and throws on the first id that is missing or whose view has the
 * wrong class, so the layout must contain every id used here. unbind clears the fields and then
 * the listeners in one pass, and it throws if called again.
 */
public class PaidStatisticsActivity_ViewBinding implements Unbinder {
  private PaidStatisticsActivity target;

  private View tvPaidView;

  private View tvUnpaidView;

  private View tvArrearsView;

  private View tvDispaidView;

  private View tvSelectView;

  private View tvFeeView;

  private View ivBackView;

  private View llDownView;

  @UiThread
  public PaidStatisticsActivity_ViewBinding(PaidStatisticsActivity target) {
    // The lookup root is the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaidStatisticsActivity_ViewBinding(final PaidStatisticsActivity target, View source) {
    // The final target parameter is what every listener captures, so clicks still reach this
    // instance even though this.target is cleared in unbind.
    this.target = target;

    View view;
    // The field named title is filled from the tv_name id, so renaming either side must keep this
    // pairing.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'title'", TextView.class);
    // tv_paid, tv_unpaid, tv_arrears and tv_dispaid all feed the same onClick, which has to branch
    // on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_paid, "field 'tv_paid' and method 'onClick'");
    target.tv_paid = Utils.castView(view, R.id.tv_paid, "field 'tv_paid'", TextView.class);
    tvPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpaid, "field 'tv_unpaid' and method 'onClick'");
    target.tv_unpaid = Utils.castView(view, R.id.tv_unpaid, "field 'tv_unpaid'", TextView.class);
    tvUnpaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrears, "field 'tv_arrears' and method 'onClick'");
    target.tv_arrears = Utils.castView(view, R.id.tv_arrears, "field 'tv_arrears'", TextView.class);
    tvArrearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispaid, "field 'tv_dispaid' and method 'onClick'");
    target.tv_dispaid = Utils.castView(view, R.id.tv_dispaid, "field 'tv_dispaid'", TextView.class);
    tvDispaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chart field comes from the chart1 id and must be a CombinedChart in the layout, or the
    // type check throws.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", CombinedChart.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tv_money_name = Utils.findRequiredViewAsType(source, R.id.tv_money_name, "field 'tv_money_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fee, "field 'tv_fee' and method 'onClick'");
    target.tv_fee = Utils.castView(view, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    tvFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_fee = Utils.findRequiredViewAsType(source, R.id.rv_fee, "field 'rv_fee'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.horizontalBarChart = Utils.findRequiredViewAsType(source, R.id.horizontalBarChart, "field 'horizontalBarChart'", HorizontalBarChart.class);
    target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tvResult2, "field 'tvResult2'", TextView.class);
    // The layout must declare the app's X5WebView class here; a plain WebView would fail the type
    // check.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    // iv_back and ll_down take clicks only: no activity field is set, and only the private fields
    // here keep them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "method 'onClick'");
    llDownView = view;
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
    PaidStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields means a repeat call hits the exception above instead
    // of clearing twice.
    this.target = null;

    target.title = null;
    target.tv_paid = null;
    target.tv_unpaid = null;
    target.tv_arrears = null;
    target.tv_dispaid = null;
    target.chart = null;
    target.rv = null;
    target.tvResult = null;
    target.tv_money_name = null;
    target.tv_select = null;
    target.tv_fee = null;
    target.rv_fee = null;
    target.tv = null;
    target.iv = null;
    target.horizontalBarChart = null;
    target.tvResult2 = null;
    target.webView = null;

    // Every listener field was set during construction, so none is null here. Removing the
    // listeners releases the anonymous objects that reference the activity.
    tvPaidView.setOnClickListener(null);
    tvPaidView = null;
    tvUnpaidView.setOnClickListener(null);
    tvUnpaidView = null;
    tvArrearsView.setOnClickListener(null);
    tvArrearsView = null;
    tvDispaidView.setOnClickListener(null);
    tvDispaidView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvFeeView.setOnClickListener(null);
    tvFeeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llDownView.setOnClickListener(null);
    llDownView = null;
  }
}
