/*
 * Finds the repair-order screen's views under a root view, assigns them to the activity's fields,
 * and sends clicks from eleven of them to the activity's onClick(View). Five ids are bound as
 * matching sets: a clickable RelativeLayout, a TextView and a plain View, for all, wait, ing,
 * error and wait_ask. Lookups run once, in the constructor, and throw at the first missing or
 * mistyped view. Each clickable view is also held here so that unbind(), which may run only once,
 * can remove its listener after clearing the activity's fields.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class RepairOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() nulls it first, and that null is what makes a repeated unbind()
   * throw.
   */
  private RepairOrderActivity target;

  /**
   * The eleven views that carry listeners, kept only for unbind(); view7f0802a6, view7f080298 and
   * view7f080284 have no activity field, so without these references their listeners could not be
   * removed here.
   */
  private View view7f0803eb;

  private View view7f0803f2;

  private View view7f080408;

  private View view7f08042e;

  private View view7f080414;

  private View view7f08040d;

  private View view7f08042f;

  private View view7f08055a;

  private View view7f0802a6;

  private View view7f080298;

  private View view7f080284;

  /**
   * Searches from the window's decor view, so the content layout must already be inflated when
   * this runs, or the first required lookup throws.
   */
  public RepairOrderActivity_ViewBinding(RepairOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are relative to source, and a failure stops binding at the first bad id, leaving
   * earlier activity fields set and later ones unset.
   */
  public RepairOrderActivity_ViewBinding(final RepairOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming 'ivImage' if the id is not found under source or the
    // view is not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Fetched as a plain View first, so the same instance can be cast for the field, stored for
    // unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f0803eb = view;
    // The debouncing listener drops clicks that arrive just after one it has handled, so rapid
    // taps do not call onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven listeners call this same onClick, which has to branch on the clicked view to
        // decide what happens.
        target.onClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    view7f0803f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all' and method 'onClick'");
    target.rl_all = Utils.castView(view, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    view7f080408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    // v_all and the other v_ fields are bound as a plain View with no cast, so any widget type
    // under these ids is accepted.
    target.v_all = Utils.findRequiredView(source, R.id.v_all, "field 'v_all'");
    view = Utils.findRequiredView(source, R.id.rl_wait, "field 'rl_wait' and method 'onClick'");
    target.rl_wait = Utils.castView(view, R.id.rl_wait, "field 'rl_wait'", RelativeLayout.class);
    view7f08042e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_wait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tv_wait'", TextView.class);
    target.v_wait = Utils.findRequiredView(source, R.id.v_wait, "field 'v_wait'");
    view = Utils.findRequiredView(source, R.id.rl_ing, "field 'rl_ing' and method 'onClick'");
    target.rl_ing = Utils.castView(view, R.id.rl_ing, "field 'rl_ing'", RelativeLayout.class);
    view7f080414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_ing = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tv_ing'", TextView.class);
    target.v_ing = Utils.findRequiredView(source, R.id.v_ing, "field 'v_ing'");
    view = Utils.findRequiredView(source, R.id.rl_error, "field 'rl_error' and method 'onClick'");
    target.rl_error = Utils.castView(view, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    view7f08040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.v_error = Utils.findRequiredView(source, R.id.v_error, "field 'v_error'");
    view = Utils.findRequiredView(source, R.id.rl_wait_ask, "field 'rl_wait_ask' and method 'onClick'");
    target.rl_wait_ask = Utils.castView(view, R.id.rl_wait_ask, "field 'rl_wait_ask'", RelativeLayout.class);
    view7f08042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_wait_ask = Utils.findRequiredViewAsType(source, R.id.tv_wait_ask, "field 'tv_wait_ask'", TextView.class);
    target.v_wait_ask = Utils.findRequiredView(source, R.id.v_wait_ask, "field 'v_wait_ask'");
    // The tvTijiao/ivTijiao, tvRepair/ivRepair and tvFankui/ivFankui pairs get fields but no
    // listener; the llTijiao, llRepair and llFankui views bound at the end get listeners but no
    // fields.
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.ivTijiao = Utils.findRequiredViewAsType(source, R.id.ivTijiao, "field 'ivTijiao'", ImageView.class);
    target.tvRepair = Utils.findRequiredViewAsType(source, R.id.tvRepair, "field 'tvRepair'", TextView.class);
    target.ivRepair = Utils.findRequiredViewAsType(source, R.id.ivRepair, "field 'ivRepair'", ImageView.class);
    target.tvFankui = Utils.findRequiredViewAsType(source, R.id.tvFankui, "field 'tvFankui'", TextView.class);
    target.ivFankui = Utils.findRequiredViewAsType(source, R.id.ivFankui, "field 'ivFankui'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view7f08055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound with "method 'onClick'" only: the activity keeps no field for this view, so
    // view7f0802a6 is the sole reference used to detach its listener later.
    view = Utils.findRequiredView(source, R.id.llTijiao, "method 'onClick'");
    view7f0802a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRepair, "method 'onClick'");
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFankui, "method 'onClick'");
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RepairOrderActivity target = this.target;
    // Calling unbind() twice throws here, because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each activity view field is set to null so the activity stops referencing the views;
    // activity code that reads them after unbind() gets null.
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivVoice = null;
    target.rlClick = null;
    target.rl_all = null;
    target.tv_all = null;
    target.v_all = null;
    target.rl_wait = null;
    target.tv_wait = null;
    target.v_wait = null;
    target.rl_ing = null;
    target.tv_ing = null;
    target.v_ing = null;
    target.rl_error = null;
    target.tv_error = null;
    target.v_error = null;
    target.rl_wait_ask = null;
    target.tv_wait_ask = null;
    target.v_wait_ask = null;
    target.tvTijiao = null;
    target.ivTijiao = null;
    target.tvRepair = null;
    target.ivRepair = null;
    target.tvFankui = null;
    target.ivFankui = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.tvFinish = null;

    // Detaches every listener, whose anonymous classes hold target, then drops this binding's own
    // references; it covers the same eleven views that received listeners in the constructor.
    view7f0803eb.setOnClickListener(null);
    view7f0803eb = null;
    view7f0803f2.setOnClickListener(null);
    view7f0803f2 = null;
    view7f080408.setOnClickListener(null);
    view7f080408 = null;
    view7f08042e.setOnClickListener(null);
    view7f08042e = null;
    view7f080414.setOnClickListener(null);
    view7f080414 = null;
    view7f08040d.setOnClickListener(null);
    view7f08040d = null;
    view7f08042f.setOnClickListener(null);
    view7f08042f = null;
    view7f08055a.setOnClickListener(null);
    view7f08055a = null;
    view7f0802a6.setOnClickListener(null);
    view7f0802a6 = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
  }
}
