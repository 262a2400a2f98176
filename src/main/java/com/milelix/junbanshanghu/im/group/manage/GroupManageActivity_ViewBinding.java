/*
 * Connects the views of GroupManageActivity's screen to its fields and sends clicks on three views
 * to its onViewClicked handler. Each required id is found under the given root and cast into the
 * activity field. The back icon, the mute item and the group manager item are kept here as well,
 * so that unbind can detach their listeners. unbind nulls every bound field and can run only once.
 */
package com.milelix.junbanshanghu.im.group.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.widget.OptionItemView;

public class GroupManageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call is rejected through this check.
   */
  private GroupManageActivity target;

  /**
   * Back icon kept so unbind can remove its click listener.
   */
  private View view2131231549;

  /**
   * Mute item kept so unbind can remove its click listener.
   */
  private View view2131233098;

  /**
   * Group manager item kept so unbind can remove its click listener.
   */
  private View view2131231329;

  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // The decor view as root means ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231549 = view;
    // The debounced listener drops repeated rapid clicks, and each click it passes on goes to the
    // shared onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.muteOptionItemView, "field 'muteOptionItemView' and method 'onViewClicked'");
    target.muteOptionItemView = Utils.castView(view, R.id.muteOptionItemView, "field 'muteOptionItemView'", OptionItemView.class);
    view2131233098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameSwitchButton = Utils.findRequiredViewAsType(source, R.id.nameSwitchButton, "field 'nameSwitchButton'", SwitchButton.class);
    target.inviteSwitchButton = Utils.findRequiredViewAsType(source, R.id.inviteSwitchButton, "field 'inviteSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.groupManager, "field 'groupManager' and method 'onViewClicked'");
    target.groupManager = Utils.castView(view, R.id.groupManager, "field 'groupManager'", OptionItemView.class);
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.llManager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupManageActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.rl = null;
    target.muteOptionItemView = null;
    target.nameSwitchButton = null;
    target.inviteSwitchButton = null;
    target.groupManager = null;
    target.llChange = null;
    target.llManager = null;

    // Listeners are removed through these saved views, since the activity fields were nulled just
    // above.
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131233098.setOnClickListener(null);
    view2131233098 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
  }
}
