/*
 * Binds CreatCommodityActivity's views with ButterKnife. The constructor looks up each view by id
 * under a root view, stores it in the activity's field, and attaches debounced click listeners
 * that all forward to the activity's single onClick(View). That method must therefore tell the
 * click sources apart by view id. Views that carry a listener are also kept in this object's own
 * fields so that unbind() can detach them later. unbind() may be called once; afterwards the
 * activity's view fields are null, and a second call throws.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CreatCommodityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks this binding as already
   * released, which is why unbind() checks it first.
   */
  private CreatCommodityActivity target;

  /**
   * Kept only so unbind() can remove its click listener; the same holds for the other eight
   * ...View fields below.
   */
  private View rlBackView;

  private View tvComintView;

  private View tvSaveView;

  private View llKucunView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View llGoodTypeView;

  private View llUnitView;

  private View llCheckView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be
   * inflated, since every lookup below is required and fails on a missing id.
   */
  public CreatCommodityActivity_ViewBinding(CreatCommodityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched. A missing view, or a view of another type
   * than its field, throws an IllegalStateException, and fields assigned before that point stay
   * set.
   */
  public CreatCommodityActivity_ViewBinding(final CreatCommodityActivity target, View source) {
    this.target = target;

    // Reused for each id that also needs a listener: the view is found untyped, cast for the
    // activity's field if it has one, then remembered in the matching ...View field.
    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous click's
    // handling has been posted back, so a fast double tap reaches onClick only once.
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
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.tvIsCheck = Utils.findRequiredViewAsType(source, R.id.tvIsCheck, "field 'tvIsCheck'", TextView.class);
    target.rvPic1 = Utils.findRequiredViewAsType(source, R.id.rvPic1, "field 'rvPic1'", RecyclerView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.llClick, "field 'llClick'", LinearLayout.class);
    target.rvPic2 = Utils.findRequiredViewAsType(source, R.id.rvPic2, "field 'rvPic2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvComint, "field 'tvComint' and method 'onClick'");
    target.tvComint = Utils.castView(view, R.id.tvComint, "field 'tvComint'", TextView.class);
    tvComintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDai = Utils.findRequiredViewAsType(source, R.id.llDai, "field 'llDai'", LinearLayout.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.et_good_name = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'et_good_name'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_discount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'et_discount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_kucun, "field 'll_kucun' and method 'onClick'");
    target.ll_kucun = Utils.castView(view, R.id.ll_kucun, "field 'll_kucun'", LinearLayout.class);
    llKucunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_kucun_num = Utils.findRequiredViewAsType(source, R.id.ll_kucun_num, "field 'll_kucun_num'", LinearLayout.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tvDanwei, "field 'tvDanwei'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tvKucun, "field 'tvKucun'", TextView.class);
    target.et_kucun_num = Utils.findRequiredViewAsType(source, R.id.et_kucun_num, "field 'et_kucun_num'", EditText.class);
    // The start and end time views are click sources as well as text fields; what a tap on them
    // does is decided entirely in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_arrive = Utils.findRequiredViewAsType(source, R.id.ll_arrive, "field 'll_arrive'", LinearLayout.class);
    target.et_goods_info = Utils.findRequiredViewAsType(source, R.id.et_goods_info, "field 'et_goods_info'", EditText.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_check_report = Utils.findRequiredViewAsType(source, R.id.ll_check_report, "field 'll_check_report'", LinearLayout.class);
    // ll_good_type, ll_unit and ll_check have no field in the activity; only their listener is
    // bound, and the view is held here solely so unbind() can clear it.
    view = Utils.findRequiredView(source, R.id.ll_good_type, "method 'onClick'");
    llGoodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unit, "method 'onClick'");
    llUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatCommodityActivity target = this.target;
    // Guards against a second unbind(): target is cleared on the first call, so a repeat fails
    // fast rather than working on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvFenlei = null;
    target.rvPic = null;
    target.tvIsCheck = null;
    target.rvPic1 = null;
    target.llClick = null;
    target.rvPic2 = null;
    target.tvComint = null;
    target.tvSave = null;
    target.llDai = null;
    target.lll = null;
    target.et_good_name = null;
    target.et_price = null;
    target.et_discount = null;
    target.ll_kucun = null;
    target.ll_kucun_num = null;
    target.tvDanwei = null;
    target.tvKucun = null;
    target.et_kucun_num = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.ll_arrive = null;
    target.et_goods_info = null;
    target.ll_tip = null;
    target.tv_tip = null;
    target.tv_remark = null;
    target.ll_check_report = null;

    // Setting the listener to null detaches the anonymous listener, which holds the activity
    // through its captured target; the view reference is then cleared as well.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvComintView.setOnClickListener(null);
    tvComintView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llKucunView.setOnClickListener(null);
    llKucunView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    llGoodTypeView.setOnClickListener(null);
    llGoodTypeView = null;
    llUnitView.setOnClickListener(null);
    llUnitView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
  }
}
