// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects CommonNoticeDetailTempActivity's fields and click handling to views found under a root
 * view, and unbind undoes this. Every lookup is required and throws when the id is missing, so
 * construction must follow inflation of the layout.
 */
public class CommonNoticeDetailTempActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a second unbind uses that to throw.
   */
  private CommonNoticeDetailTempActivity target;

  /**
   * rlBack has no field on the activity; this handle exists only so unbind can remove its
   * listener.
   */
  private View rlBackView;

  private View tvRoomNumView;

  private View tvCarNumView;

  @UiThread
  public CommonNoticeDetailTempActivity_ViewBinding(CommonNoticeDetailTempActivity target) {
    // Searches the window's decor view, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonNoticeDetailTempActivity_ViewBinding(final CommonNoticeDetailTempActivity target, View source) {
    this.target = target;

    View view;
    // The field tvTitle binds the header id title; tv_title is a separate field on the next line.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_notice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rv_notice'", RecyclerView.class);
    // Found untyped first so one instance serves as the cast field, the saved handle and the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_room_num, "field 'tv_room_num' and method 'onClick'");
    target.tv_room_num = Utils.castView(view, R.id.tv_room_num, "field 'tv_room_num'", TextView.class);
    tvRoomNumView = view;
    // The debouncing listener drops a second click that arrives before the main looper re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share target.onClick, which must branch on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_num, "field 'tv_car_num' and method 'onClick'");
    target.tv_car_num = Utils.castView(view, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    tvCarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_room = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rv_room'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_notice_num = Utils.findRequiredViewAsType(source, R.id.ll_notice_num, "field 'll_notice_num'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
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
    CommonNoticeDetailTempActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no view references after unbind.
    target.tvTitle = null;
    target.tv_title = null;
    target.tv_time = null;
    target.rv_notice = null;
    target.tv_room_num = null;
    target.tv_car_num = null;
    target.rv_room = null;
    target.tv_empty = null;
    target.ll_notice_num = null;

    // Each anonymous listener holds target; clearing it breaks that link from the view tree.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRoomNumView.setOnClickListener(null);
    tvRoomNumView = null;
    tvCarNumView.setOnClickListener(null);
    tvCarNumView = null;
  }
}
