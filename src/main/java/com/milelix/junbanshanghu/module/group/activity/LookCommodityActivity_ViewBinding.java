/*
 * Binds LookCommodityActivity's layout to its view fields and routes taps on three views to its
 * onClick, then reverses both in unbind. The constructor looks up each id under a root view,
 * checks its type and writes it straight into the activity's fields, so those fields must stay
 * visible to this package. The three tapped views are also kept here, because the activity has no
 * field for two of them and unbind needs each one to detach its listener. Construct only after the
 * activity's content is set, and call unbind once.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class LookCommodityActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as spent.
   */
  private LookCommodityActivity target;

  /**
   * Kept so unbind can remove the listener; the activity also holds this view as rlBack.
   */
  private View rlBackView;

  /**
   * Only reference to the tvNo view, since the activity declares no field for it.
   */
  private View tvNoView;

  private View tvYesView;

  /**
   * Searches the window's decor view, so every id below must already be in the inflated content,
   * or the lookups throw.
   */
  public LookCommodityActivity_ViewBinding(LookCommodityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookCommodityActivity_ViewBinding(final LookCommodityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a layout change shows up at bind time rather than as a later null.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // rlBack is both a field and a click target, so it is found once as a plain View, cast for the
    // field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing wrapper filters rapid repeated taps before passing the tapped view to
    // onClick, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tvFenlei, "field 'tvFenlei'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tvDanwei, "field 'tvDanwei'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tvKucun, "field 'tvKucun'", TextView.class);
    target.tvIsCheck = Utils.findRequiredViewAsType(source, R.id.tvIsCheck, "field 'tvIsCheck'", TextView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.llClick, "field 'llClick'", LinearLayout.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_arrive_time = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tv_arrive_time'", TextView.class);
    target.ll_image_center = Utils.findRequiredViewAsType(source, R.id.ll_image_center, "field 'll_image_center'", LinearLayout.class);
    target.rv_image_center = Utils.findRequiredViewAsType(source, R.id.rv_image_center, "field 'rv_image_center'", RecyclerView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_image_bottom = Utils.findRequiredViewAsType(source, R.id.ll_image_bottom, "field 'll_image_bottom'", LinearLayout.class);
    target.rv_image_bottom = Utils.findRequiredViewAsType(source, R.id.rv_image_bottom, "field 'rv_image_bottom'", RecyclerView.class);
    target.llVisible = Utils.findRequiredViewAsType(source, R.id.llVisible, "field 'llVisible'", LinearLayout.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    // tvNo and tvYes are only click targets, so they are found but never cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tvNo, "method 'onClick'");
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYes, "method 'onClick'");
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookCommodityActivity target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; code reading them
    // afterwards sees null.
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvFenlei = null;
    target.tvDanwei = null;
    target.tvKucun = null;
    target.tvIsCheck = null;
    target.llClick = null;
    target.lll = null;
    target.tv_tip = null;
    target.tv_remark = null;
    target.tv_name = null;
    target.ll_image = null;
    target.rv_image = null;
    target.tv_price = null;
    target.tv_discount = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_arrive_time = null;
    target.ll_image_center = null;
    target.rv_image_center = null;
    target.tv_info = null;
    target.ll_image_bottom = null;
    target.rv_image_bottom = null;
    target.llVisible = null;
    target.ll_check = null;

    // Uses the copies kept in this class, so the views stop calling back into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
