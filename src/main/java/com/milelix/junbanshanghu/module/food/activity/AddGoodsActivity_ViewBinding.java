/*
 * Binds the add-goods screen's views to fields of AddGoodsActivity and routes clicks on thirteen
 * views to its single onClick method. The constructor looks up every view in the given root. It
 * stores some views in target fields and keeps the clickable ones in this object's own fields, and
 * unbind later clears both sets. Construction must come first, and unbind may run only once: a
 * second call throws.
 */
package com.milelix.junbanshanghu.module.food.activity;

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

public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value is how unbind tells that the
   * bindings were already cleared.
   */
  private AddGoodsActivity target;

  /**
   * Clickable views are kept here, not only on the target, so unbind can detach their listeners,
   * even for views such as rlBack that have no target field.
   */
  private View tvCategoryView;
  private View tvKindsView;
  private View rlBackView;
  private View tvSaveView;
  private View llSupportAllView;
  private View llSupportTakeOutView;
  private View llSupportEatView;
  private View tvAddSpecificationsNameView;
  private View llRecommendNoView;
  private View llRecommendYesView;
  private View llMustYesView;
  private View llMustNoView;
  private View llAddMaterialView;

  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // Uses the activity window's decor view as the root, so every id below must be found somewhere
    // in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    // The target is saved before any lookup, so it is set even if a later lookup throws.
    this.target = target;

    // One scratch variable is reused for every clickable view. Each value is copied to its own
    // field before the next lookup replaces it.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error. Note that the id title fills the field
    // tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.rl_food_name = Utils.findRequiredViewAsType(source, R.id.rl_food_name, "field 'rl_food_name'", RelativeLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_sort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'et_sort'", EditText.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.et_calories = Utils.findRequiredViewAsType(source, R.id.et_calories, "field 'et_calories'", EditText.class);
    target.et_fat = Utils.findRequiredViewAsType(source, R.id.et_fat, "field 'et_fat'", EditText.class);
    target.et_vitamin = Utils.findRequiredViewAsType(source, R.id.et_vitamin, "field 'et_vitamin'", EditText.class);
    target.et_carbohydrate = Utils.findRequiredViewAsType(source, R.id.et_carbohydrate, "field 'et_carbohydrate'", EditText.class);
    target.et_protein = Utils.findRequiredViewAsType(source, R.id.et_protein, "field 'et_protein'", EditText.class);
    target.et_taste = Utils.findRequiredViewAsType(source, R.id.et_taste, "field 'et_taste'", EditText.class);
    target.et_pack_price = Utils.findRequiredViewAsType(source, R.id.et_pack_price, "field 'et_pack_price'", EditText.class);
    target.et_main_material_name = Utils.findRequiredViewAsType(source, R.id.et_main_material_name, "field 'et_main_material_name'", EditText.class);
    target.et_main_material_value = Utils.findRequiredViewAsType(source, R.id.et_main_material_value, "field 'et_main_material_value'", EditText.class);
    target.rv_material = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rv_material'", RecyclerView.class);
    target.rv_specifications = Utils.findRequiredViewAsType(source, R.id.rv_specifications, "field 'rv_specifications'", RecyclerView.class);
    target.iv_support_all = Utils.findRequiredViewAsType(source, R.id.iv_support_all, "field 'iv_support_all'", ImageView.class);
    target.iv_support_take_out = Utils.findRequiredViewAsType(source, R.id.iv_support_take_out, "field 'iv_support_take_out'", ImageView.class);
    target.iv_support_eat = Utils.findRequiredViewAsType(source, R.id.iv_support_eat, "field 'iv_support_eat'", ImageView.class);
    // A view that is both a field and a click target is found once as a plain View. It is then
    // cast for the field and kept for the listener, so the same object serves both.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'onClick'");
    target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
    tvCategoryView = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread
    // re-enables them. This keeps a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen clickable views call the same target.onClick, so that method must tell them
        // apart from the view it is passed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kinds, "field 'tv_kinds' and method 'onClick'");
    target.tv_kinds = Utils.castView(view, R.id.tv_kinds, "field 'tv_kinds'", TextView.class);
    tvKindsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups: these edit and image views get a field but no listener from this binder.
    target.ed_add_specifications_name = Utils.findRequiredViewAsType(source, R.id.ed_add_specifications_name, "field 'ed_add_specifications_name'", EditText.class);
    target.iv_recommend_no = Utils.findRequiredViewAsType(source, R.id.iv_recommend_no, "field 'iv_recommend_no'", ImageView.class);
    target.iv_recommend_yes = Utils.findRequiredViewAsType(source, R.id.iv_recommend_yes, "field 'iv_recommend_yes'", ImageView.class);
    target.iv_must_no = Utils.findRequiredViewAsType(source, R.id.iv_must_no, "field 'iv_must_no'", ImageView.class);
    target.iv_must_yes = Utils.findRequiredViewAsType(source, R.id.iv_must_yes, "field 'iv_must_yes'", ImageView.class);
    // rlBack needs only a click handler, so it is looked up and kept in rlBackView without a
    // target field.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_support_all, ll_support_take_out and ll_support_eat are the clickable rows. The
    // iv_support_* images bound earlier are separate fields with no listener.
    view = Utils.findRequiredView(source, R.id.ll_support_all, "method 'onClick'");
    llSupportAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_take_out, "method 'onClick'");
    llSupportTakeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_eat, "method 'onClick'");
    llSupportEatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_specifications_name, "method 'onClick'");
    tvAddSpecificationsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recommend and must rows follow the same pattern: each row is clickable, while its iv_
    // image was bound above as a plain field.
    view = Utils.findRequiredView(source, R.id.ll_recommend_no, "method 'onClick'");
    llRecommendNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_yes, "method 'onClick'");
    llRecommendYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_must_yes, "method 'onClick'");
    llMustYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_must_no, "method 'onClick'");
    llMustNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in order, so a missing id anywhere above throws before this row and the rows
    // after it are bound.
    view = Utils.findRequiredView(source, R.id.ll_add_material, "method 'onClick'");
    llAddMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, including tv_category and tv_kinds,
    // which also had listeners.
    target.tvTitle = null;
    target.rvPic = null;
    target.rl_food_name = null;
    target.et_name = null;
    target.et_price = null;
    target.et_sort = null;
    target.et_weight = null;
    target.et_calories = null;
    target.et_fat = null;
    target.et_vitamin = null;
    target.et_carbohydrate = null;
    target.et_protein = null;
    target.et_taste = null;
    target.et_pack_price = null;
    target.et_main_material_name = null;
    target.et_main_material_value = null;
    target.rv_material = null;
    target.rv_specifications = null;
    target.iv_support_all = null;
    target.iv_support_take_out = null;
    target.iv_support_eat = null;
    target.tv_category = null;
    target.tv_kinds = null;
    target.ed_add_specifications_name = null;
    target.iv_recommend_no = null;
    target.iv_recommend_yes = null;
    target.iv_must_no = null;
    target.iv_must_yes = null;

    // Each stored view is detached and then forgotten, in pairs. The order does not matter because
    // no step reads another.
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvKindsView.setOnClickListener(null);
    tvKindsView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llSupportAllView.setOnClickListener(null);
    llSupportAllView = null;
    llSupportTakeOutView.setOnClickListener(null);
    llSupportTakeOutView = null;
    llSupportEatView.setOnClickListener(null);
    llSupportEatView = null;
    tvAddSpecificationsNameView.setOnClickListener(null);
    tvAddSpecificationsNameView = null;
    llRecommendNoView.setOnClickListener(null);
    llRecommendNoView = null;
    llRecommendYesView.setOnClickListener(null);
    llRecommendYesView = null;
    llMustYesView.setOnClickListener(null);
    llMustYesView = null;
    llMustNoView.setOnClickListener(null);
    llMustNoView = null;
    llAddMaterialView.setOnClickListener(null);
    llAddMaterialView = null;
  }
}
