/*
 * Binds the views of a HistoryWaterMeterActivity to its fields and sends clicks on three views to
 * the activity's onClick. The constructor does all the binding. unbind must then be called once:
 * it clears the fields and detaches the listeners, and a second call throws.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class HistoryWaterMeterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HistoryWaterMeterActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners later; the activity holds
   * no field for the back or room-number views.
   */
  private View rightBtnImageView;
  private View rlBackView;
  private View llRoomNumView;

  public HistoryWaterMeterActivity_ViewBinding(HistoryWaterMeterActivity target) {
    // Searches from the window's decor view, so every id must be present anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryWaterMeterActivity_ViewBinding(final HistoryWaterMeterActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // ButterKnife throws if the id is missing; the quoted description goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'right_btn_image' and method 'onClick'");
    target.right_btn_image = Utils.castView(view, R.id.right_btn_image, "field 'right_btn_image'", ImageView.class);
    rightBtnImageView = view;
    // The debouncing listener drops a click that comes in before the previous click has been
    // released, so onClick does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_room_num = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tv_room_num'", TextView.class);
    target.view_room_num = Utils.findRequiredView(source, R.id.view_room_num, "field 'view_room_num'");
    target.iv_room_num = Utils.findRequiredViewAsType(source, R.id.iv_room_num, "field 'iv_room_num'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // The back button is looked up only to attach the click handler; there is no field for it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room_num, "method 'onClick'");
    llRoomNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryWaterMeterActivity target = this.target;
    // Clearing target first makes any later unbind fail here, before the views below are touched a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_btn_image = null;
    target.tv_room_num = null;
    target.view_room_num = null;
    target.iv_room_num = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    rightBtnImageView.setOnClickListener(null);
    rightBtnImageView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llRoomNumView.setOnClickListener(null);
    llRoomNumView = null;
  }
}
