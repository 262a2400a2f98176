/*
 * Connects FoodGroupPayBackActivity to its layout through ButterKnife. The constructor finds each
 * view under source, puts five of them into the activity's fields and sends clicks on four views
 * to target.onClick. unbind undoes all of this. The one-argument constructor uses the window's
 * decor view as source, so it can only run after the activity's content view is set. Every lookup
 * is required, so a layout that lacks one of these ids fails here in the constructor, not at some
 * later use. The clickable views are also kept in this class, so unbind can detach their listeners
 * without going through the activity.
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

public class FoodGroupPayBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second unbind is detected.
   */
  private FoodGroupPayBackActivity target;

  /**
   * Held only so unbind can detach the listener. The same view is also stored in target.tv_reason,
   * while the other three click views have no field on the activity.
   */
  private View tvReasonView;
  private View rlBackView;
  private View tvConfirmView;
  private View tvCancleView;

  public FoodGroupPayBackActivity_ViewBinding(FoodGroupPayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodGroupPayBackActivity_ViewBinding(final FoodGroupPayBackActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tv_reason' and method 'onClick'");
    target.tv_reason = Utils.castView(view, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    tvReasonView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.et_sort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'et_sort'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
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
    FoodGroupPayBackActivity target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_reason = null;
    target.rv = null;
    target.et_sort = null;
    target.tv_num = null;

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // can no longer call into the activity.
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
