/*
 * Connects the views of the group-activity creation screen to fields of
 * CreateCommerceGroupActivity and sends taps on seven of them to its single onClick method. The
 * constructor looks up every view by id under a root view, assigns the fields, attaches click
 * listeners and keeps each clicked view in a field of its own. unbind later reverses all of that.
 * The activity's layout must already be inflated when the constructor runs, because every lookup
 * is required. unbind may run only once, and a second call throws.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CreateCommerceGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is what marks the bindings as
   * already released.
   */
  private CreateCommerceGroupActivity target;

  /**
   * Each clicked view is kept here so unbind can remove its listener. rlBack, tv_cancle, tv_add
   * and tv_add_empty have no field on the activity, so these fields are the binding's only handles
   * on them.
   */
  private View rlBackView;
  private View tvConfirmView;
  private View tvActivitytimeView;
  private View tvCancleView;
  private View tvAddView;
  private View tvAddEmptyView;
  private View tvPicView;

  public CreateCommerceGroupActivity_ViewBinding(CreateCommerceGroupActivity target) {
    // Uses the window's decor view as the root, so it works only after setContentView has inflated
    // the layout; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CreateCommerceGroupActivity_ViewBinding(final CreateCommerceGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class, and the quoted text names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A view that is both a field and a click source is looked up once as a plain View, then
    // castView checks its type, so the same object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // Every listener passes the tapped view to the one target.onClick, which has to branch on the
    // view id. The debouncing base class drops a repeat tap that comes before it re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.rv_food = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rv_food'", RecyclerView.class);
    target.ll_add_empty = Utils.findRequiredViewAsType(source, R.id.ll_add_empty, "field 'll_add_empty'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The price, limit, inventory, sort and date fields are cast to EditText despite their tv_
    // names, so the layout must declare an EditText or a subclass under these ids.
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", EditText.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", EditText.class);
    target.tv_limitnumber = Utils.findRequiredViewAsType(source, R.id.tv_limitnumber, "field 'tv_limitnumber'", EditText.class);
    target.tv_inventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tv_inventory'", EditText.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", EditText.class);
    target.tv_usedate = Utils.findRequiredViewAsType(source, R.id.tv_usedate, "field 'tv_usedate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tv_pic' and method 'onClick'");
    target.tv_pic = Utils.castView(view, R.id.tv_pic, "field 'tv_pic'", TextView.class);
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_limittime = Utils.findRequiredViewAsType(source, R.id.tv_limittime, "field 'tv_limittime'", EditText.class);
    target.tv_usetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'tv_usetime'", EditText.class);
    target.rv_detail_image = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'rv_detail_image'", RecyclerView.class);
    target.rv_main_image = Utils.findRequiredViewAsType(source, R.id.rv_main_image, "field 'rv_main_image'", RecyclerView.class);
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    target.edt_describe = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'edt_describe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activitytime, "field 'tv_activitytime' and method 'onClick'");
    target.tv_activitytime = Utils.castView(view, R.id.tv_activitytime, "field 'tv_activitytime'", TextView.class);
    tvActivitytimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tv_instructions'", EditText.class);
    // Views bound only for clicks have no field, so the error text names only the method.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    tvCancleView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_add_empty, "method 'onClick'");
    tvAddEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the field can be nulled at once and a second unbind
    // fails at the check below.
    CreateCommerceGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. The listeners are removed
    // separately below because the views still hold them.
    target.title = null;
    target.tv_confirm = null;
    target.ll_add = null;
    target.rv_food = null;
    target.ll_add_empty = null;
    target.tv_name = null;
    target.tv_origin_price = null;
    target.tv_discount = null;
    target.tv_discount_price = null;
    target.tv_limitnumber = null;
    target.tv_inventory = null;
    target.tv_sort = null;
    target.tv_usedate = null;
    target.tv_pic = null;
    target.tv_limittime = null;
    target.tv_usetime = null;
    target.rv_detail_image = null;
    target.rv_main_image = null;
    target.edt_title = null;
    target.edt_describe = null;
    target.tv_activitytime = null;
    target.tv_instructions = null;

    // Each anonymous listener keeps the activity reachable through its captured target, so every
    // listener has to be removed.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvActivitytimeView.setOnClickListener(null);
    tvActivitytimeView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvAddEmptyView.setOnClickListener(null);
    tvAddEmptyView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
  }
}
