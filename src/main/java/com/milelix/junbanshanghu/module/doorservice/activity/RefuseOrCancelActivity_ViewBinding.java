/*
 * Connects a RefuseOrCancelActivity to its layout: it finds four views, stores them in the
 * activity's bound fields, and routes clicks on both the back row and the confirm button to the
 * same onClick, which tells them apart by id. unbind clears the fields and both listeners, and
 * throws if called a second time. The one-argument constructor looks views up under the window's
 * decor view.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class RefuseOrCancelActivity_ViewBinding implements Unbinder {
  private RefuseOrCancelActivity target;

  private View rlBackView;

  /**
   * Both clicked views are kept so unbind can detach their listeners.
   */
  private View tvConfirmView;

  @UiThread
  public RefuseOrCancelActivity_ViewBinding(RefuseOrCancelActivity target) {
    // Binds against the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseOrCancelActivity_ViewBinding(final RefuseOrCancelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.rv_reason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rv_reason'", RecyclerView.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
    target.tv_code_number = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tv_code_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely before passing the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    // Confirm gets its own debouncing listener, on top of the fast double-click check inside
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseOrCancelActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_reason = null;
    target.edt_reason = null;
    target.tv_code_number = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
