/*
 * Connects the activity's annotated fields to views found under a given root and routes clicks
 * from eight views into the activity's single onClick handler. The one-argument constructor uses
 * the window's decor view as that root. Each clickable view is kept in its own field so unbind can
 * detach its listener later. unbind also nulls the activity's view fields and may run only once.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class QuestionnaireSelectSendTypeActivity_ViewBinding implements Unbinder {
  private QuestionnaireSelectSendTypeActivity target;

  private View rightBtnClick;
  private View ivRoomSelectClick;
  private View ivPlaceSelectClick;
  private View ivAllClick;
  private View rlSelectRoomClick;
  private View rlSelectPlaceClick;
  private View ivSelectClick;
  private View rlBackClick;

  public QuestionnaireSelectSendTypeActivity_ViewBinding(
      QuestionnaireSelectSendTypeActivity target) {
    // Delegates with the window's decor view so every id is looked up in the activity's full view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireSelectSendTypeActivity_ViewBinding(
      final QuestionnaireSelectSendTypeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field name when the id is absent or has the wrong
    // type, instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnClick = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing the view to
    // onClick, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_select, "field 'iv_room_select' and method 'onClick'");
    target.iv_room_select = Utils.castView(view, R.id.iv_room_select, "field 'iv_room_select'", ImageView.class);
    ivRoomSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_place_select, "field 'iv_place_select' and method 'onClick'");
    target.iv_place_select = Utils.castView(view, R.id.iv_place_select, "field 'iv_place_select'", ImageView.class);
    ivPlaceSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_select_all is bound as a field but gets no listener, because its id is not in the
    // activity's click list.
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'iv_all' and method 'onClick'");
    target.iv_all = Utils.castView(view, R.id.iv_all, "field 'iv_all'", ImageView.class);
    ivAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_select_room_num = Utils.findRequiredViewAsType(source, R.id.tv_select_room_num, "field 'tv_select_room_num'", TextView.class);
    target.tv_select_place_num = Utils.findRequiredViewAsType(source, R.id.tv_select_place_num, "field 'tv_select_place_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_room, "field 'rl_select_room' and method 'onClick'");
    target.rl_select_room = Utils.castView(view, R.id.rl_select_room, "field 'rl_select_room'", RelativeLayout.class);
    rlSelectRoomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_place, "field 'rl_select_place' and method 'onClick'");
    target.rl_select_place = Utils.castView(view, R.id.rl_select_place, "field 'rl_select_place'", RelativeLayout.class);
    rlSelectPlaceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack has no field in the activity; only its listener is set, and the view is kept solely
    // so unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionnaireSelectSendTypeActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references so the views can no longer be reached through the
    // activity after unbinding.
    target.tvTitle = null;
    target.right_btn = null;
    target.iv_room_select = null;
    target.iv_place_select = null;
    target.ll_select_all = null;
    target.iv_all = null;
    target.tv_all = null;
    target.tv_select_room_num = null;
    target.tv_select_place_num = null;
    target.rl_select_room = null;
    target.rl_select_place = null;
    target.iv_select = null;

    // Removing the listeners stops the views from calling into the activity once the bindings are
    // cleared.
    rightBtnClick.setOnClickListener(null);
    rightBtnClick = null;
    ivRoomSelectClick.setOnClickListener(null);
    ivRoomSelectClick = null;
    ivPlaceSelectClick.setOnClickListener(null);
    ivPlaceSelectClick = null;
    ivAllClick.setOnClickListener(null);
    ivAllClick = null;
    rlSelectRoomClick.setOnClickListener(null);
    rlSelectRoomClick = null;
    rlSelectPlaceClick.setOnClickListener(null);
    rlSelectPlaceClick = null;
    ivSelectClick.setOnClickListener(null);
    ivSelectClick = null;
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
  }
}
