/*
 * Finds the reservation form's views in the activity's window, stores ten of them in the
 * activity's fields, and sends clicks on five views to the activity's single onClick(View) along
 * with the tapped view. All lookups happen in the constructor, so a missing id or wrong view type
 * fails when the screen opens, not later. unbind() undoes this once: it nulls the ten fields and
 * then detaches the five listeners.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanshanghu.R;

public class ReserveUpdateOrAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(), which is how a second unbind() is
   * detected.
   */
  private ReserveUpdateOrAddActivity target;

  /**
   * The binding keeps its own reference to every view that gets a listener. unbind() nulls the
   * activity's fields before it detaches listeners, and rlBack, tv_cancel and tv_confirm have no
   * activity field at all.
   */
  private View tvDateView;
  private View tvTimeView;
  private View rlBackView;
  private View tvCancelView;
  private View tvConfirmView;

  /**
   * Searches from the decor view, so it must run after the content view is set; before that the
   * required lookups find nothing and throw.
   */
  public ReserveUpdateOrAddActivity_ViewBinding(ReserveUpdateOrAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReserveUpdateOrAddActivity_ViewBinding(final ReserveUpdateOrAddActivity target, View source) {
    this.target = target;

    View view;
    // tv_title is filled from the layout id title, not tv_title. The quoted text names the field
    // in the exception thrown when the id is absent or the view is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_person_num = Utils.findRequiredViewAsType(source, R.id.edt_person_num, "field 'edt_person_num'", EditText.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    // The debouncing listener ignores a tap that arrives before the main thread re-enables clicks
    // after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_desk = Utils.findRequiredViewAsType(source, R.id.rv_desk, "field 'rv_desk'", RecyclerView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReserveUpdateOrAddActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edt_name = null;
    target.edt_phone = null;
    target.edt_person_num = null;
    target.edt_remark = null;
    target.tv_date = null;
    target.tv_time = null;
    target.rv_desk = null;
    target.stl = null;
    target.nsvp = null;

    // Each anonymous listener captures the activity. Clearing them stops a view that outlives the
    // activity from keeping it reachable.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
