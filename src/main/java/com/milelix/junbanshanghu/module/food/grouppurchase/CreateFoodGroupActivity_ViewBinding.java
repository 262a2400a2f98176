/*
 * Connects CreateFoodGroupActivity to its layout. Each view is looked up under source,
 * type-checked and stored in an activity field, and six views send their clicks to the activity's
 * one onClick, which tells them apart by id. The views named tv_origin_price, tv_discount_price,
 * tv_limitnumber, tv_inventory, tv_sort, tv_usedate, tv_limittime, tv_usetime and tv_instructions
 * are bound as EditText, while tv_name, tv_discount and tv_activitytime are plain TextView. unbind
 * nulls every field and detaches every listener, and it works only once.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CreateFoodGroupActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CreateFoodGroupActivity target;

  /**
   * Only the clickable views are kept, since unbind needs them to remove their listeners.
   * tv_activitytime is the one view that is both a field and a click target.
   */
  private View tvActivitytimeView;
  private View rlBackView;
  private View tvPicView;
  private View tvAddView;
  private View tvConfirmView;
  private View tvCancleView;

  public CreateFoodGroupActivity_ViewBinding(CreateFoodGroupActivity target) {
    // Uses the window's decor view as the search root, so the layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public CreateFoodGroupActivity_ViewBinding(final CreateFoodGroupActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Binding throws if the view under this id is not an EditText, so the layout type and the
    // field type must match.
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", EditText.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", EditText.class);
    target.tv_limitnumber = Utils.findRequiredViewAsType(source, R.id.tv_limitnumber, "field 'tv_limitnumber'", EditText.class);
    target.tv_inventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tv_inventory'", EditText.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activitytime, "field 'tv_activitytime' and method 'onClick'");
    target.tv_activitytime = Utils.castView(view, R.id.tv_activitytime, "field 'tv_activitytime'", TextView.class);
    tvActivitytimeView = view;
    // Debounced so that rapid repeat taps are filtered before reaching onClick. The listener
    // captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Usage date, limit time and usage time are bound as EditText too, unlike tv_activitytime
    // above.
    target.tv_usedate = Utils.findRequiredViewAsType(source, R.id.tv_usedate, "field 'tv_usedate'", EditText.class);
    target.tv_limittime = Utils.findRequiredViewAsType(source, R.id.tv_limittime, "field 'tv_limittime'", EditText.class);
    target.tv_usetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'tv_usetime'", EditText.class);
    target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tv_instructions'", EditText.class);
    // rv_food is a second list in the same layout, besides rv.
    target.rv_food = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rv_food'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "method 'onClick'");
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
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
    // tv_cancle is also routed to onClick, which decides what it does.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateFoodGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.title = null;
    target.rv = null;
    target.tv_name = null;
    target.tv_origin_price = null;
    target.tv_discount = null;
    target.tv_discount_price = null;
    target.tv_limitnumber = null;
    target.tv_inventory = null;
    target.tv_sort = null;
    target.tv_activitytime = null;
    target.tv_usedate = null;
    target.tv_limittime = null;
    target.tv_usetime = null;
    target.tv_instructions = null;
    target.rv_food = null;

    // Each view's listener is removed before the reference is dropped, since the listener still
    // points at the activity.
    tvActivitytimeView.setOnClickListener(null);
    tvActivitytimeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
