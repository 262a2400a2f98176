/*
 * Copies the views of an EnterpriseActivity into its fields and routes clicks on rlBack and
 * tvFuzhi to its onClick, which picks the action by id. The constructor needs the layout already
 * inflated, since every lookup is required and throws on a missing id. unbind nulls the fields and
 * removes both listeners, and a second call throws.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EnterpriseActivity_ViewBinding implements Unbinder {
  private EnterpriseActivity target;

  /**
   * Kept so unbind can still remove the listeners after it nulls the activity's fields.
   */
  private View rlBackViewRef;
  private View tvFuzhiViewRef;

  public EnterpriseActivity_ViewBinding(EnterpriseActivity target) {
    // Searching from the decor view covers the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseActivity_ViewBinding(final EnterpriseActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The view is found once and reused for the field, the stored reference and the listener, so
    // all three always point at the same view.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackViewRef = view;
    // The debouncing listener ignores a click that comes before the previous click's reset is
    // posted. This stops a double tap from finishing the activity or copying twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.tvQiye = Utils.findRequiredViewAsType(source, R.id.tvQiye, "field 'tvQiye'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    // tvFuzhi is both a field and a click source, so it follows the same find-cast-store-listen
    // order as rlBack.
    view = Utils.findRequiredView(source, R.id.tvFuzhi, "field 'tvFuzhi' and method 'onClick'");
    target.tvFuzhi = Utils.castView(view, R.id.tvFuzhi, "field 'tvFuzhi'", TextView.class);
    tvFuzhiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvQiye = null;
    target.tvId = null;
    target.tvFuzhi = null;

    // Clearing the listener releases the captured activity from the view.
    rlBackViewRef.setOnClickListener(null);
    rlBackViewRef = null;
    tvFuzhiViewRef.setOnClickListener(null);
    tvFuzhiViewRef = null;
  }
}
