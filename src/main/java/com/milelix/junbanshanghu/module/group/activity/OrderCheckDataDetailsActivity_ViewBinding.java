/*
 * Connects the eleven view fields of OrderCheckDataDetailsActivity to its layout. The clickable
 * rlBack and tvFinish each get a debouncing listener, and both forward to the same onClick(View),
 * which receives the clicked view. unbind nulls every field and detaches both listeners, and it
 * may run only once.
 */
package com.milelix.junbanshanghu.module.group.activity;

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

public class OrderCheckDataDetailsActivity_ViewBinding implements Unbinder {
  private OrderCheckDataDetailsActivity target;

  private View rlBackView;
  private View tvFinishView;

  public OrderCheckDataDetailsActivity_ViewBinding(OrderCheckDataDetailsActivity target) {
    // Looks ids up from the window's decor view, so any view in the activity window can match.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCheckDataDetailsActivity_ViewBinding(final OrderCheckDataDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field when an id is absent or
    // castView finds another type. A layout change must keep these ids and view types in step with
    // the fields.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Clickable views are fetched as a plain View first because the same object is both cast into
    // the field and given a listener. The reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debounce gate in ButterKnife's DebouncingOnClickListener is shared by all such
    // listeners. A back tap and a finish tap arriving before clicks are re-enabled therefore give
    // only one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // tvFinish follows the same pattern as rlBack: it is stored in tvFinishView and its clicks are
    // forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.tv_come = Utils.findRequiredViewAsType(source, R.id.tv_come, "field 'tv_come'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCheckDataDetailsActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of dereferencing
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.rvList = null;
    target.tvFinish = null;
    target.lll = null;
    target.tv_come = null;
    target.tv_name = null;
    target.tv_num = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    // Both listeners capture the activity, so they are removed before the saved views are dropped.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
