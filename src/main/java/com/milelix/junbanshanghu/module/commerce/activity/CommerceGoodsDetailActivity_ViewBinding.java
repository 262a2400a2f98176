/*
 * Binds the goods-detail activity's views to its fields using ButterKnife. The two-argument
 * constructor looks up each view ID in `source`, checks it against the expected `TextView` or
 * `RecyclerView` type, and stores it on the activity. It also gives the back button a debounced
 * click listener that forwards to `target.onClick`. `unbind` undoes all of this: it nulls every
 * field and detaches the listener. Construct the binding once the activity's layout is in place,
 * and call `unbind` once; a second call throws.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommerceGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. `unbind` sets this to null, and that null is also how a
   * repeated `unbind` is detected.
   */
  private CommerceGoodsDetailActivity target;

  /**
   * Keeps the back-button view so `unbind` can take its click listener off again.
   */
  private View view7f090180;

  public CommerceGoodsDetailActivity_ViewBinding(CommerceGoodsDetailActivity target) {
    // The decor view is the root of the whole window, so the content layout must already be set;
    // otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public CommerceGoodsDetailActivity_ViewBinding(final CommerceGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws `IllegalStateException` if the ID is missing or the view has
    // another type, and the quoted description names the field in that message. Note that the
    // `title` ID fills the field `tv_title`.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_main_image_num = Utils.findRequiredViewAsType(source, R.id.tv_main_image_num, "field 'tv_main_image_num'", TextView.class);
    target.rv_main_image = Utils.findRequiredViewAsType(source, R.id.rv_main_image, "field 'rv_main_image'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_kinds = Utils.findRequiredViewAsType(source, R.id.tv_kinds, "field 'tv_kinds'", TextView.class);
    target.tv_limit_num = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tv_limit_num'", TextView.class);
    target.tv_must_select = Utils.findRequiredViewAsType(source, R.id.tv_must_select, "field 'tv_must_select'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_no_send = Utils.findRequiredViewAsType(source, R.id.tv_no_send, "field 'tv_no_send'", TextView.class);
    target.tv_good_unit = Utils.findRequiredViewAsType(source, R.id.tv_good_unit, "field 'tv_good_unit'", TextView.class);
    target.tv_good_weight_unit = Utils.findRequiredViewAsType(source, R.id.tv_good_weight_unit, "field 'tv_good_weight_unit'", TextView.class);
    target.tv_good_package_type = Utils.findRequiredViewAsType(source, R.id.tv_good_package_type, "field 'tv_good_package_type'", TextView.class);
    target.tv_taste = Utils.findRequiredViewAsType(source, R.id.tv_taste, "field 'tv_taste'", TextView.class);
    target.tv_goods_brand = Utils.findRequiredViewAsType(source, R.id.tv_goods_brand, "field 'tv_goods_brand'", TextView.class);
    target.tv_good_from = Utils.findRequiredViewAsType(source, R.id.tv_good_from, "field 'tv_good_from'", TextView.class);
    target.tv_good_save_type = Utils.findRequiredViewAsType(source, R.id.tv_good_save_type, "field 'tv_good_save_type'", TextView.class);
    target.tv_good_sugar = Utils.findRequiredViewAsType(source, R.id.tv_good_sugar, "field 'tv_good_sugar'", TextView.class);
    target.rv_specifications = Utils.findRequiredViewAsType(source, R.id.rv_specifications, "field 'rv_specifications'", RecyclerView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.rv_detail_image = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'rv_detail_image'", RecyclerView.class);
    // The back button is only looked up as a plain `View`, since it is never stored on the
    // activity and only needs a listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view7f090180 = view;
    // The debouncing listener ignores further clicks until its posted re-enable has run on the
    // main thread, so a quick double tap calls `onClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` before the fields means any later `unbind` call hits the check above, even
    // if a step below fails.
    this.target = null;

    target.tv_title = null;
    target.tv_main_image_num = null;
    target.rv_main_image = null;
    target.tv_name = null;
    target.tv_sort = null;
    target.tv_category = null;
    target.tv_kinds = null;
    target.tv_limit_num = null;
    target.tv_must_select = null;
    target.tv_sign = null;
    target.tv_no_send = null;
    target.tv_good_unit = null;
    target.tv_good_weight_unit = null;
    target.tv_good_package_type = null;
    target.tv_taste = null;
    target.tv_goods_brand = null;
    target.tv_good_from = null;
    target.tv_good_save_type = null;
    target.tv_good_sugar = null;
    target.rv_specifications = null;
    target.tv_goods_title = null;
    target.tv_describe = null;
    target.rv_detail_image = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it reachable.
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
  }
}
