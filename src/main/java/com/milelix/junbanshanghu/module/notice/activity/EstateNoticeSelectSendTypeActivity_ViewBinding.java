// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the send-type screen's views into EstateNoticeSelectSendTypeActivity and routes seven tap
 * targets to one onClick: back, the room and place rows, Next, select-all and the two row icons.
 * That onClick must tell them apart by view id.
 */
public class EstateNoticeSelectSendTypeActivity_ViewBinding implements Unbinder {
  private EstateNoticeSelectSendTypeActivity target;

  /**
   * One reference per click target, kept so unbind can detach each listener after the activity's
   * own fields are gone. rlBack has no activity field at all.
   */
  private View rlBackView;

  private View rlSelectRoomView;

  private View rlSelectPlaceView;

  private View rightBtnView;

  private View ivAllView;

  private View ivRoomSelectView;

  private View ivPlaceSelectView;

  /**
   * The one-argument form binds against the whole window through its decor view, which requires
   * the content view to be set.
   */
  @UiThread
  public EstateNoticeSelectSendTypeActivity_ViewBinding(EstateNoticeSelectSendTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstateNoticeSelectSendTypeActivity_ViewBinding(final EstateNoticeSelectSendTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // Each click target is found with findRequiredView and then cast. A missing id and a wrong
    // widget type both fail here with IllegalStateException naming the field and method.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // Debounced: once any debounced listener fires, further clicks are ignored until the re-enable
    // posted to the main thread runs, so rapid taps on Next produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows and their icons (iv_room_select, iv_place_select) are bound separately with their
    // own ids, so onClick sees a different id for a row than for its icon.
    view = Utils.findRequiredView(source, R.id.rl_select_room, "field 'rl_select_room' and method 'onClick'");
    target.rl_select_room = Utils.castView(view, R.id.rl_select_room, "field 'rl_select_room'", RelativeLayout.class);
    rlSelectRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_place, "field 'rl_select_place' and method 'onClick'");
    target.rl_select_place = Utils.castView(view, R.id.rl_select_place, "field 'rl_select_place'", RelativeLayout.class);
    rlSelectPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'iv_all' and method 'onClick'");
    target.iv_all = Utils.castView(view, R.id.iv_all, "field 'iv_all'", ImageView.class);
    ivAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_room_select, "field 'iv_room_select' and method 'onClick'");
    target.iv_room_select = Utils.castView(view, R.id.iv_room_select, "field 'iv_room_select'", ImageView.class);
    ivRoomSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_place_select, "field 'iv_place_select' and method 'onClick'");
    target.iv_place_select = Utils.castView(view, R.id.iv_place_select, "field 'iv_place_select'", ImageView.class);
    ivPlaceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two count labels are display-only fields with no listener.
    target.tv_select_room_num = Utils.findRequiredViewAsType(source, R.id.tv_select_room_num, "field 'tv_select_room_num'", TextView.class);
    target.tv_select_place_num = Utils.findRequiredViewAsType(source, R.id.tv_select_place_num, "field 'tv_select_place_num'", TextView.class);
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
    EstateNoticeSelectSendTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before listeners are removed. This order works because the
    // listener views are held in this class's own fields.
    target.tvTitle = null;
    target.right_btn = null;
    target.rl_select_room = null;
    target.rl_select_place = null;
    target.ll_select_all = null;
    target.iv_all = null;
    target.tv_all = null;
    target.iv_room_select = null;
    target.iv_place_select = null;
    target.tv_select_room_num = null;
    target.tv_select_place_num = null;

    // Clearing each listener ends the anonymous classes' hold on the activity, so detached views
    // no longer keep it alive.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSelectRoomView.setOnClickListener(null);
    rlSelectRoomView = null;
    rlSelectPlaceView.setOnClickListener(null);
    rlSelectPlaceView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivAllView.setOnClickListener(null);
    ivAllView = null;
    ivRoomSelectView.setOnClickListener(null);
    ivRoomSelectView = null;
    ivPlaceSelectView.setOnClickListener(null);
    ivPlaceSelectView = null;
  }
}
