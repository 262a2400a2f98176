/*
 * Binds the views of the AtAllGroupActivity layout to the activity's fields through ButterKnife's
 * Utils lookups, and wires five of them (back, search close, voice, the at-all row and the
 * more-title text) to the activity's single onViewClicked handler through debouncing click
 * listeners. Every lookup is a required one, so the activity's content view must already hold each
 * id when the constructor runs, or binding fails. unbind reverses the work: it clears every bound
 * field, then detaches the five listeners, and a second call throws because target is already
 * null.
 */
package com.milelix.junbanshanghu.im.group;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;

public class AtAllGroupActivity_ViewBinding implements Unbinder {
  private AtAllGroupActivity target;

  /**
   * This and the four View fields below keep the clickable views so unbind can still reach them to
   * remove listeners after the matching target fields have been set to null.
   */
  private View ivBackView;

  private View ivSearchCloseView;

  private View ivVoiceView;

  private View atAllLinearLayoutView;

  private View tvMoreTitleView;

  /**
   * Searches the window's decor view, so the ids must be inside the hierarchy the activity has
   * already inflated.
   */
  public AtAllGroupActivity_ViewBinding(AtAllGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtAllGroupActivity_ViewBinding(final AtAllGroupActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, which is how one handler tells the five click sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atAllLinearLayout, "field 'atAllLinearLayout' and method 'onViewClicked'");
    target.atAllLinearLayout = Utils.castView(view, R.id.atAllLinearLayout, "field 'atAllLinearLayout'", LinearLayout.class);
    atAllLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are bound to fields only and get no listener, so unbind does not need
    // to keep them.
    target.contactTitle = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'contactTitle'", TextView.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    tvMoreTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    AtAllGroupActivity target = this.target;
    // Guards against a second unbind; the null target is the only marker that bindings were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so any later call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.rl = null;
    target.ivSearch = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.atAllLinearLayout = null;
    target.contactTitle = null;
    target.schoolFriendSidrbar = null;
    target.lv = null;
    target.schoolFriendMember = null;
    target.frameLayout = null;
    target.tvMoreTitle = null;
    target.ivHeaderIcon = null;
    target.tvPhone = null;
    target.tvResult = null;

    // Listeners are removed through the stored views because the target fields that pointed at
    // them were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    atAllLinearLayoutView.setOnClickListener(null);
    atAllLinearLayoutView = null;
    tvMoreTitleView.setOnClickListener(null);
    tvMoreTitleView = null;
  }
}
