// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.metermanager.activity;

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
import com.milelix.junbanshanghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WaterMeterReadingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so the null check there catches repeated
   * calls.
   */
  private WaterMeterReadingActivity target;

  /**
   * Holds each click-bound view so unbind can remove its listener. rightBtnImageView and
   * tvFinishView point at views that are also stored on the activity; the rest exist only here.
   */
  private View rlBackView;

  private View tvAddWaterMeterView;

  private View tvAddWaterMeterReadView;

  private View llSelectAllView;

  private View ivDeleteView;

  private View ivCreateBillView;

  private View tvBatchManagerView;

  private View tvFinishView;

  private View rightBtnImageView;

  private View llRoomNumView;

  private View llExpenseView;

  @UiThread
  public WaterMeterReadingActivity_ViewBinding(WaterMeterReadingActivity target) {
    // Binds against the activity's decor view, so any view in its window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterMeterReadingActivity_ViewBinding(final WaterMeterReadingActivity target, View source) {
    // The two-argument form lets a caller pass another root view; every id below must exist under
    // that root or the lookup throws.
    this.target = target;

    View view;
    // rv_list and refreshLayout feed the activity's list and its pull-to-refresh container; the
    // field names differ from the ids, as with tvTitle.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // right_btn_image is both an ImageView field and a click target; the description string names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'right_btn_image' and method 'onClick'");
    target.right_btn_image = Utils.castView(view, R.id.right_btn_image, "field 'right_btn_image'", ImageView.class);
    rightBtnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From tvResult to tv_select_all the bindings are plain fields with no listener; the activity
    // toggles these views itself.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.ll_have_data = Utils.findRequiredViewAsType(source, R.id.ll_have_data, "field 'll_have_data'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.rl_batch_manager = Utils.findRequiredViewAsType(source, R.id.rl_batch_manager, "field 'rl_batch_manager'", RelativeLayout.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    // tv_finish is both a field and a click target, like right_btn_image.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_marquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tv_marquee'", TextView.class);
    target.tv_room_num = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tv_room_num'", TextView.class);
    target.iv_room_num = Utils.findRequiredViewAsType(source, R.id.iv_room_num, "field 'iv_room_num'", ImageView.class);
    // view_room_num and view_expense are bound as bare View, so any view type with those ids is
    // accepted.
    target.view_room_num = Utils.findRequiredViewAsType(source, R.id.view_room_num, "field 'view_room_num'", View.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.iv_expense = Utils.findRequiredViewAsType(source, R.id.iv_expense, "field 'iv_expense'", ImageView.class);
    target.view_expense = Utils.findRequiredViewAsType(source, R.id.view_expense, "field 'view_expense'", View.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // From here on, every binding only takes clicks and gives the activity no field for its view.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // Every listener forwards to the same target.onClick, so adding a click target needs a
    // matching case on its id there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_water_meter, "method 'onClick'");
    tvAddWaterMeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_water_meter_read, "method 'onClick'");
    tvAddWaterMeterReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_select_all is the click target; iv_select_all and tv_select_all inside it were bound
    // above only as fields.
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onClick'");
    llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_bill, "method 'onClick'");
    ivCreateBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_manager, "method 'onClick'");
    tvBatchManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_room_num and ll_expense are the tappable containers; their text, icon and plain views
    // were bound above as fields.
    view = Utils.findRequiredView(source, R.id.ll_room_num, "method 'onClick'");
    llRoomNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expense, "method 'onClick'");
    llExpenseView = view;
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
    // Read into a local first so target can be cleared before the fields are nulled.
    WaterMeterReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views of the old window content.
    target.rvList = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.right_btn_image = null;
    target.tvResult = null;
    target.ll_have_data = null;
    target.ll_no_data = null;
    target.ll_operation = null;
    target.rl_batch_manager = null;
    target.iv_select_all = null;
    target.tv_select_all = null;
    target.tv_finish = null;
    target.tv_marquee = null;
    target.tv_room_num = null;
    target.iv_room_num = null;
    target.view_room_num = null;
    target.tv_expense = null;
    target.iv_expense = null;
    target.view_expense = null;
    target.rl_bottom = null;

    // Detaching the listeners matters because each anonymous listener holds target and would keep
    // it reachable from the views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddWaterMeterView.setOnClickListener(null);
    tvAddWaterMeterView = null;
    tvAddWaterMeterReadView.setOnClickListener(null);
    tvAddWaterMeterReadView = null;
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivCreateBillView.setOnClickListener(null);
    ivCreateBillView = null;
    tvBatchManagerView.setOnClickListener(null);
    tvBatchManagerView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    // The two views that are both fields and click targets are detached here through the local
    // references, after their activity fields were nulled above.
    rightBtnImageView.setOnClickListener(null);
    rightBtnImageView = null;
    llRoomNumView.setOnClickListener(null);
    llRoomNumView = null;
    llExpenseView.setOnClickListener(null);
    llExpenseView = null;
  }
}
