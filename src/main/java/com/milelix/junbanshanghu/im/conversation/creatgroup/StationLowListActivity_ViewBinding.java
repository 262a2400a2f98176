/*
 * Binds the list screen's views into its fields by resource id and routes clicks on the back
 * arrow, confirm text and select-all bar to onViewClicked through debouncing listeners. unbind
 * reverses all of this, nulling the fields and detaching the three listeners.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class StationLowListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private StationLowListActivity target;

  /**
   * The three clickable views are held here only so that unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvMoreTitleView;
  private View llCheckView;

  public StationLowListActivity_ViewBinding(StationLowListActivity target) {
    // An activity is bound through its window's decor view, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public StationLowListActivity_ViewBinding(final StationLowListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    tvMoreTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.expandView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'expandView'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    StationLowListActivity target = this.target;
    // A second call fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.ivMore = null;
    target.rl = null;
    target.expandView = null;
    target.iv = null;
    target.llCheck = null;
    target.tvEmpty = null;

    // Detaching the listeners drops their references to the activity held by these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMoreTitleView.setOnClickListener(null);
    tvMoreTitleView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
  }
}
