// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.TextTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the after-sale detail activity's header, customer, address, request and image views to its
 * fields, and forwards taps on the back area to the activity's onClick; unbind nulls all of it.
 */
public class DoorServiceAfterSaleDetailActivity_ViewBinding implements Unbinder {
  private DoorServiceAfterSaleDetailActivity target;

  /**
   * The back area has no field on the activity, so this reference is what lets unbind clear its
   * listener.
   */
  private View rlBackView;

  @UiThread
  public DoorServiceAfterSaleDetailActivity_ViewBinding(DoorServiceAfterSaleDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorServiceAfterSaleDetailActivity_ViewBinding(final DoorServiceAfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in the message, if the id is missing
    // from source or holds the wrong view type.
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    // The field tv_title is filled from the layout id title, not tv_title, so the layout must keep
    // that id for this lookup to succeed.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_score = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tv_user_score'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_user_message = Utils.findRequiredViewAsType(source, R.id.tv_user_message, "field 'tv_user_message'", TextView.class);
    // This field and the phone, address and apply-time fields are checked against TextTextView, so
    // the layout must use that view class at those ids.
    target.tv_after_sale_no = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_no, "field 'tv_after_sale_no'", TextTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextTextView.class);
    target.rv_after_sale = Utils.findRequiredViewAsType(source, R.id.rv_after_sale, "field 'rv_after_sale'", RecyclerView.class);
    target.tv_apply_order = Utils.findRequiredViewAsType(source, R.id.tv_apply_order, "field 'tv_apply_order'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    target.tv_re_receive = Utils.findRequiredViewAsType(source, R.id.tv_re_receive, "field 'tv_re_receive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // Debounced: extra taps before the next frame are ignored, so one double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass binding that overrides unbind must call this, so these fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoorServiceAfterSaleDetailActivity target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind fail here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so code reading these fields after unbind sees
    // null.
    target.iv_user_header = null;
    target.tv_title = null;
    target.tv_user_name = null;
    target.tv_user_score = null;
    target.tv_user_phone = null;
    target.tv_user_message = null;
    target.tv_after_sale_no = null;
    target.tv_status = null;
    target.tv_name = null;
    target.tv_contact = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.rv_after_sale = null;
    target.tv_apply_order = null;
    target.tv_apply_time = null;
    target.tv_content = null;
    target.tv_description = null;
    target.rv_image = null;
    target.tv_rules = null;
    target.tv_receive = null;
    target.tv_re_receive = null;

    // Removing the listener breaks the link from the view to the activity that the anonymous
    // listener held through its captured target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
