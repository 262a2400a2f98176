/*
 * Connects StoreManagerPaySetActivity's annotated fields and click method to its layout. The
 * constructor looks up each view by id and stores it in the target. It routes the back and save
 * clicks to target.onClick. unbind clears those references and listeners again.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class StoreManagerPaySetActivity_ViewBinding implements Unbinder {
  private StoreManagerPaySetActivity target;

  private View rlBackView;
  private View tvSaveView;

  public StoreManagerPaySetActivity_ViewBinding(StoreManagerPaySetActivity target) {
    // With no view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StoreManagerPaySetActivity_ViewBinding(final StoreManagerPaySetActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view with that id is missing or has another type; the text
    // names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // A DebouncingOnClickListener drops a click that follows another click before the next frame,
    // then passes the tapped view on so onClick can switch on its id.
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
  }

  @Override
  public void unbind() {
    StoreManagerPaySetActivity target = this.target;
    // A second unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv_list = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
