/*
 * Connects a ShopInfoFragment to the views of its inflated layout. The constructor looks up every
 * required view by id and stores it in the fragment's fields. It also gives the manager name and
 * manager phone text views a debounced listener that passes the tapped view to the fragment's
 * onClick. unbind undoes all of this: it nulls the fragment's fields and detaches both listeners
 * through references kept here. The binding is built once on the UI thread, and unbind may follow
 * it only once, because a second call throws.
 */
package com.milelix.junbanshanghu.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.TextTextView;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is how a repeated unbind is
   * detected.
   */
  private ShopInfoFragment target;

  /**
   * The two clickable views are kept apart from the fragment's fields, so unbind can still remove
   * their listeners after those fields are set to null.
   */
  private View viewTvManagerName;
  private View viewTvManagerPhone;

  @UiThread
  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view has
    // another type; the quoted text names the field in that error.
    target.tt_shop_name = Utils.findRequiredViewAsType(source, R.id.tt_shop_name, "field 'tt_shop_name'", TextTextView.class);
    target.tt_shop_area = Utils.findRequiredViewAsType(source, R.id.tt_shop_area, "field 'tt_shop_area'", TextTextView.class);
    target.tt_shop_location = Utils.findRequiredViewAsType(source, R.id.tt_shop_location, "field 'tt_shop_location'", TextTextView.class);
    target.tt_shop_main_class = Utils.findRequiredViewAsType(source, R.id.tt_shop_main_class, "field 'tt_shop_main_class'", TextTextView.class);
    target.tt_shop_class = Utils.findRequiredViewAsType(source, R.id.tt_shop_class, "field 'tt_shop_class'", TextTextView.class);
    target.rv_image_main = Utils.findRequiredViewAsType(source, R.id.rv_image_main, "field 'rv_image_main'", RecyclerView.class);
    target.rv_image_shop = Utils.findRequiredViewAsType(source, R.id.rv_image_shop, "field 'rv_image_shop'", RecyclerView.class);
    target.rv_video_shop = Utils.findRequiredViewAsType(source, R.id.rv_video_shop, "field 'rv_video_shop'", RecyclerView.class);
    target.rv_shop_logo = Utils.findRequiredViewAsType(source, R.id.rv_shop_logo, "field 'rv_shop_logo'", RecyclerView.class);
    target.v_logo = Utils.findRequiredViewAsType(source, R.id.v_logo, "field 'v_logo'", View.class);
    target.tv_logo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tv_logo'", TextView.class);
    // The view is fetched untyped first, so one reference serves the cast for the field, the copy
    // saved for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.tv_manager_name, "field 'tv_manager_name' and method 'onClick'");
    target.tv_manager_name = Utils.castView(view, R.id.tv_manager_name, "field 'tv_manager_name'", TextView.class);
    viewTvManagerName = view;
    // Both listeners call the same onClick with the tapped view, so the fragment has to tell name
    // from phone by the view; the debouncing listener ignores a second click that arrives before
    // the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager_phone, "field 'tv_manager_phone' and method 'onClick'");
    target.tv_manager_phone = Utils.castView(view, R.id.tv_manager_phone, "field 'tv_manager_phone'", TextView.class);
    viewTvManagerPhone = view;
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
    ShopInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, and that is what makes a repeated call fail at
    // the check above.
    this.target = null;

    target.tt_shop_name = null;
    target.tt_shop_area = null;
    target.tt_shop_location = null;
    target.tt_shop_main_class = null;
    target.tt_shop_class = null;
    target.rv_image_main = null;
    target.rv_image_shop = null;
    target.rv_video_shop = null;
    target.rv_shop_logo = null;
    target.v_logo = null;
    target.tv_logo = null;
    target.tv_manager_name = null;
    target.tv_manager_phone = null;

    // Listeners are removed through the saved views because the fragment's fields were nulled
    // above; removing them also drops each listener's hold on the fragment.
    viewTvManagerName.setOnClickListener(null);
    viewTvManagerName = null;
    viewTvManagerPhone.setOnClickListener(null);
    viewTvManagerPhone = null;
  }
}
