/*
 * Connects AddCommerceGroupActivity to its layout. Three view fields are assigned, and three
 * clickable views send their clicks to the activity's single onClick, which tells them apart by
 * id. Each clickable view is also kept here so unbind can remove its listener and clear every
 * reference once.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class AddCommerceGroupActivity_ViewBinding implements Unbinder {
  private AddCommerceGroupActivity target;

  private View rlBackView;
  private View tvAddDishView;
  private View tvConfirmView;

  /**
   * Uses the activity window's decor view as the root for every view lookup.
   */
  public AddCommerceGroupActivity_ViewBinding(AddCommerceGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCommerceGroupActivity_ViewBinding(final AddCommerceGroupActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing, or of the wrong type, causes an exception naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // The debounced listener passes a click to onClick only when no earlier click is still being
    // handled, so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_dish, "method 'onClick'");
    tvAddDishView = view;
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
  }

  @Override
  public void unbind() {
    AddCommerceGroupActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edt_name = null;
    target.rv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddDishView.setOnClickListener(null);
    tvAddDishView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
