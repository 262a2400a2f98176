/*
 * Connects CommerceAddGoodsActivity to its layout. It fills the image lists, text inputs, pickers,
 * toggles and the specification list. Every clickable view, whether also kept as a field or not,
 * sends its clicks to the activity's single onClick(View), which has to tell them apart by view
 * id. Each clickable view is also stored in a private field here, because unbind needs those
 * references to detach listeners after the activity's own fields have been cleared.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommerceAddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, and its null value is what makes a second unbind throw.
   */
  private CommerceAddGoodsActivity target;

  /**
   * rlBack and tv_cancel are kept only here, because the activity has no fields for them; the
   * other handles point to views that are also activity fields.
   */
  private View rlBackView;
  private View tvCancelView;
  private View ivMustSelectView;
  private View ivSignView;
  private View ivNoSendView;
  private View tvGoodUnitView;
  private View tvGoodWeightUnitView;
  private View tvGoodPackageTypeView;
  private View tvGoodFromView;
  private View tvGoodSaveTypeView;
  private View tvGoodSugarView;
  private View tvSaveView;
  private View tvAddSpecificationsNameView;
  private View tvCategoryView;
  private View tvKindsView;

  /**
   * Uses the activity window's decor view as the root for every view lookup.
   */
  public CommerceAddGoodsActivity_ViewBinding(CommerceAddGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommerceAddGoodsActivity_ViewBinding(final CommerceAddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The field tvTitle is bound to the view with id title, not to an id named after the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rv_main_image = Utils.findRequiredViewAsType(source, R.id.rv_main_image, "field 'rv_main_image'", RecyclerView.class);
    target.tv_main_image_num = Utils.findRequiredViewAsType(source, R.id.tv_main_image_num, "field 'tv_main_image_num'", TextView.class);
    target.rv_detail_image = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'rv_detail_image'", RecyclerView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_sort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'et_sort'", EditText.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'onClick'");
    // castView checks the view already found against TextView and throws if it is another type.
    target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
    // Stored before the listener is set, so unbind can reach the same view even after tv_category
    // is cleared.
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_kinds, like tv_category, is both readable by the activity and clickable, and its clicks
    // go to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_kinds, "field 'tv_kinds' and method 'onClick'");
    target.tv_kinds = Utils.castView(view, R.id.tv_kinds, "field 'tv_kinds'", TextView.class);
    tvKindsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_limit_num = Utils.findRequiredViewAsType(source, R.id.et_limit_num, "field 'et_limit_num'", EditText.class);
    // The three ImageView toggles are each cast to ImageView and sent to onClick. What a tap
    // changes is decided in the activity.
    view = Utils.findRequiredView(source, R.id.iv_must_select, "field 'iv_must_select' and method 'onClick'");
    target.iv_must_select = Utils.castView(view, R.id.iv_must_select, "field 'iv_must_select'", ImageView.class);
    ivMustSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'iv_sign' and method 'onClick'");
    target.iv_sign = Utils.castView(view, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_send, "field 'iv_no_send' and method 'onClick'");
    target.iv_no_send = Utils.castView(view, R.id.iv_no_send, "field 'iv_no_send'", ImageView.class);
    ivNoSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_good_unit and the later picker labels all follow one pattern: look up the view, cast it
    // to TextView, keep its handle, then route its click.
    view = Utils.findRequiredView(source, R.id.tv_good_unit, "field 'tv_good_unit' and method 'onClick'");
    target.tv_good_unit = Utils.castView(view, R.id.tv_good_unit, "field 'tv_good_unit'", TextView.class);
    tvGoodUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edt_weight is assigned only as a field; it has no click binding, so unbind has no listener
    // to remove for it.
    target.edt_weight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'edt_weight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_good_weight_unit, "field 'tv_good_weight_unit' and method 'onClick'");
    target.tv_good_weight_unit = Utils.castView(view, R.id.tv_good_weight_unit, "field 'tv_good_weight_unit'", TextView.class);
    tvGoodWeightUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_package_type, "field 'tv_good_package_type' and method 'onClick'");
    target.tv_good_package_type = Utils.castView(view, R.id.tv_good_package_type, "field 'tv_good_package_type'", TextView.class);
    tvGoodPackageTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The taste and brand inputs, like the other EditText fields, are assigned without listeners.
    target.edt_taste = Utils.findRequiredViewAsType(source, R.id.edt_taste, "field 'edt_taste'", EditText.class);
    target.edt_goods_brand = Utils.findRequiredViewAsType(source, R.id.edt_goods_brand, "field 'edt_goods_brand'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_good_from, "field 'tv_good_from' and method 'onClick'");
    target.tv_good_from = Utils.castView(view, R.id.tv_good_from, "field 'tv_good_from'", TextView.class);
    tvGoodFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_save_type, "field 'tv_good_save_type' and method 'onClick'");
    target.tv_good_save_type = Utils.castView(view, R.id.tv_good_save_type, "field 'tv_good_save_type'", TextView.class);
    tvGoodSaveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_sugar, "field 'tv_good_sugar' and method 'onClick'");
    target.tv_good_sugar = Utils.castView(view, R.id.tv_good_sugar, "field 'tv_good_sugar'", TextView.class);
    tvGoodSugarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edt_title and edt_describe are the text inputs placed just before the specification list.
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    target.edt_describe = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'edt_describe'", EditText.class);
    target.rv_specifications = Utils.findRequiredViewAsType(source, R.id.rv_specifications, "field 'rv_specifications'", RecyclerView.class);
    // tv_add_specifications_name is bound next to rv_specifications; its click goes to onClick
    // like every other.
    view = Utils.findRequiredView(source, R.id.tv_add_specifications_name, "field 'tv_add_specifications_name' and method 'onClick'");
    target.tv_add_specifications_name = Utils.castView(view, R.id.tv_add_specifications_name, "field 'tv_add_specifications_name'", TextView.class);
    tvAddSpecificationsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save is both a field and a clickable view, so its handle here and the activity field
    // point to the same view.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_food_name is only assigned as a field; it has no click binding.
    target.rl_food_name = Utils.findRequiredViewAsType(source, R.id.rl_food_name, "field 'rl_food_name'", RelativeLayout.class);
    // The description names only the method, because no activity field is set from this view.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel, like rlBack, is clickable but is not an activity field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceAddGoodsActivity target = this.target;
    // Calling unbind a second time throws instead of running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 27 activity view fields are set to null so the activity no longer holds its views.
    target.tvTitle = null;
    target.rv_main_image = null;
    target.tv_main_image_num = null;
    target.rv_detail_image = null;
    target.et_name = null;
    target.et_sort = null;
    target.tv_category = null;
    target.tv_kinds = null;
    target.et_limit_num = null;
    target.iv_must_select = null;
    target.iv_sign = null;
    target.iv_no_send = null;
    target.tv_good_unit = null;
    target.edt_weight = null;
    target.tv_good_weight_unit = null;
    target.tv_good_package_type = null;
    target.edt_taste = null;
    target.edt_goods_brand = null;
    target.tv_good_from = null;
    target.tv_good_save_type = null;
    target.tv_good_sugar = null;
    target.edt_title = null;
    target.edt_describe = null;
    target.rv_specifications = null;
    target.tv_add_specifications_name = null;
    target.tv_save = null;
    target.rl_food_name = null;

    // All 15 stored click targets lose their listeners and are then cleared, so a late click
    // cannot reach the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivMustSelectView.setOnClickListener(null);
    ivMustSelectView = null;
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    ivNoSendView.setOnClickListener(null);
    ivNoSendView = null;
    tvGoodUnitView.setOnClickListener(null);
    tvGoodUnitView = null;
    tvGoodWeightUnitView.setOnClickListener(null);
    tvGoodWeightUnitView = null;
    tvGoodPackageTypeView.setOnClickListener(null);
    tvGoodPackageTypeView = null;
    tvGoodFromView.setOnClickListener(null);
    tvGoodFromView = null;
    tvGoodSaveTypeView.setOnClickListener(null);
    tvGoodSaveTypeView = null;
    tvGoodSugarView.setOnClickListener(null);
    tvGoodSugarView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvAddSpecificationsNameView.setOnClickListener(null);
    tvAddSpecificationsNameView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvKindsView.setOnClickListener(null);
    tvKindsView = null;
  }
}
