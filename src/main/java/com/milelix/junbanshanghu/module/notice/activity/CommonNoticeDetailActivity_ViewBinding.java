/*
 * Connects the notice detail activity to its layout: each view is looked up by id, stored in a
 * field of the activity, and in most cases given a click handler that forwards to the activity's
 * single onClick. The constructor must run after the activity's content view exists, because every
 * lookup is required and fails if the id is missing. Clickable views are also kept in this object
 * so that unbind can detach their listeners. unbind then clears every field it set and may be
 * called only once.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommonNoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null means the bindings have already
   * been cleared.
   */
  private CommonNoticeDetailActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener; some of
   * these views are never stored on the target.
   */
  private View view7f08072c;

  private View view7f080db9;

  private View view7f080b7c;

  private View view7f080d58;

  private View view7f080e95;

  private View view7f08078c;

  private View view7f0800e6;

  private View view7f080730;

  private View view7f08072d;

  private View view7f08072e;

  public CommonNoticeDetailActivity_ViewBinding(CommonNoticeDetailActivity target) {
    // Searches from the window's decor view, so ids are resolved across the whole activity content
    // rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  public CommonNoticeDetailActivity_ViewBinding(final CommonNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup stops with an error naming the quoted field if the id is absent or the
    // view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Views that are both a field and clickable are found once and then cast, so the same instance
    // receives the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.playAudioLl, "field 'playAudioLl' and method 'onClick'");
    target.playAudioLl = Utils.castView(view, R.id.playAudioLl, "field 'playAudioLl'", LinearLayout.class);
    view7f08072c = view;
    // Rapid repeated clicks are filtered before the call is forwarded; every clickable view ends
    // up in the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.audioCl = Utils.findRequiredViewAsType(source, R.id.audioCl, "field 'audioCl'", ConstraintLayout.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.icon_play, "field 'playIcon'", ImageView.class);
    target.playText = Utils.findRequiredViewAsType(source, R.id.text_play, "field 'playText'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_notice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rv_notice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_room_num, "field 'tv_room_num' and method 'onClick'");
    target.tv_room_num = Utils.castView(view, R.id.tv_room_num, "field 'tv_room_num'", TextView.class);
    view7f080db9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_num, "field 'tv_car_num' and method 'onClick'");
    target.tv_car_num = Utils.castView(view, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    view7f080b7c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_room = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rv_room'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_notice_num = Utils.findRequiredViewAsType(source, R.id.ll_notice_num, "field 'll_notice_num'", LinearLayout.class);
    target.ll_read_status = Utils.findRequiredViewAsType(source, R.id.ll_read_status, "field 'll_read_status'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_read_num, "field 'tv_read_num' and method 'onClick'");
    target.tv_read_num = Utils.castView(view, R.id.tv_read_num, "field 'tv_read_num'", TextView.class);
    view7f080d58 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unread_num, "field 'tv_unread_num' and method 'onClick'");
    target.tv_unread_num = Utils.castView(view, R.id.tv_unread_num, "field 'tv_unread_num'", TextView.class);
    view7f080e95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views (back, close and the three play buttons) only get a click handler and
    // are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view7f08078c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeFl, "method 'onClick'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playLl, "method 'onClick'");
    view7f080730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playChineseLl, "method 'onClick'");
    view7f08072d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playEnglishLl, "method 'onClick'");
    view7f08072e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonNoticeDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the guard above rejects any later call even though
    // the target is still used below.
    this.target = null;

    // Dropping the view references lets the activity be reused or collected without keeping views
    // from a destroyed layout.
    target.title = null;
    target.playAudioLl = null;
    target.audioCl = null;
    target.playIcon = null;
    target.playText = null;
    target.tv_title = null;
    target.tv_creator = null;
    target.tv_time = null;
    target.rv_notice = null;
    target.tv_room_num = null;
    target.tv_car_num = null;
    target.rv_room = null;
    target.tv_empty = null;
    target.ll_notice_num = null;
    target.ll_read_status = null;
    target.tv_read_num = null;
    target.tv_unread_num = null;

    // Listeners are removed so that these views can no longer call back into the detached
    // activity.
    view7f08072c.setOnClickListener(null);
    view7f08072c = null;
    view7f080db9.setOnClickListener(null);
    view7f080db9 = null;
    view7f080b7c.setOnClickListener(null);
    view7f080b7c = null;
    view7f080d58.setOnClickListener(null);
    view7f080d58 = null;
    view7f080e95.setOnClickListener(null);
    view7f080e95 = null;
    view7f08078c.setOnClickListener(null);
    view7f08078c = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f080730.setOnClickListener(null);
    view7f080730 = null;
    view7f08072d.setOnClickListener(null);
    view7f08072d = null;
    view7f08072e.setOnClickListener(null);
    view7f08072e = null;
  }
}
