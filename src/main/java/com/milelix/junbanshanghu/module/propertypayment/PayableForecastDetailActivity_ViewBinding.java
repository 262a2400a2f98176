// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.propertypayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.milelix.junbanshanghu.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the payable-forecast detail screen: a line chart, amount and owner text views, a circular
 * header image, a recycler view and a background layout are assigned to the activity's fields.
 * Five views also get debounced listeners that all call the activity's onClick. The constructor
 * does every lookup and throws on the first missing id or mismatched class. unbind nulls the same
 * fields, removes the five listeners, and may be called only once.
 */
public class PayableForecastDetailActivity_ViewBinding implements Unbinder {
  private PayableForecastDetailActivity target;

  private View ivEyeView;

  private View ivEye2View;

  private View tvSelectTimeView;

  private View ivBackView;

  private View tvAllView;

  @UiThread
  public PayableForecastDetailActivity_ViewBinding(PayableForecastDetailActivity target) {
    // Lookups start from the window's decor view, so this requires the activity's content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayableForecastDetailActivity_ViewBinding(final PayableForecastDetailActivity target, View source) {
    // target is final because each listener below captures it to call onClick.
    this.target = target;

    View view;
    // The view at the chart id must be a LineChart, or the type check throws.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    // ivEye and ivEye2 are both stored and made clickable; the shared onClick must tell them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeductedAmount = Utils.findRequiredViewAsType(source, R.id.tv_deducted_amount, "field 'tvDeductedAmount'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.tvPaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_paid_amount, "field 'tvPaidAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onClick'");
    target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // tvName reads from the tv_owener_name id, while the title field below reads from tv_name; the
    // two pairings must stay distinct.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_owener_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onClick'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    tvSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivHeader must be a CircleImageView from the hdodenhof library in the layout.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'title'", TextView.class);
    // iv_back and tv_all are click-only: they set no activity field and are kept only in the
    // private fields for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    tvAllView = view;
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
    PayableForecastDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes the null check reject any second unbind.
    this.target = null;

    target.chart = null;
    target.ivEye = null;
    target.tvDeductedAmount = null;
    target.tvDiscountAmount = null;
    target.tvPaidAmount = null;
    target.tvPayAmount = null;
    target.llBg = null;
    target.ivEye2 = null;
    target.tvPhone = null;
    target.tvId = null;
    target.tvUserid = null;
    target.rv = null;
    target.tvName = null;
    target.tvSelectTime = null;
    target.ivHeader = null;
    target.tvDesc = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.title = null;

    // These five views were stored during construction, so none is null. Detaching each listener
    // drops its reference to the activity.
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
