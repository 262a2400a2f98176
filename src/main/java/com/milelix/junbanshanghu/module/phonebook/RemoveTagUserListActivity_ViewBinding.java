/*
 * Connects RemoveTagUserListActivity's view fields to views found by id under a root view, and
 * forwards taps on the back and remove views to onViewClicked. unbind reverses both steps. The two
 * clickable views are also kept in fields of this object, so their listeners can still be detached
 * after the target's fields are nulled. Every lookup is required: a layout without one of these
 * ids fails at once, with the quoted description naming the field.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;

/**
 * Binds RemoveTagUserListActivity's views and routes its clickable ones to onViewClicked.
 */
public class RemoveTagUserListActivity_ViewBinding implements Unbinder {
  private RemoveTagUserListActivity target;

  private View ivBackView;

  private View tvMoreTitleView;

  @UiThread
  public RemoveTagUserListActivity_ViewBinding(RemoveTagUserListActivity target) {
    // Uses the window's decor view as the root, so it only finds views once the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveTagUserListActivity_ViewBinding(final RemoveTagUserListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks. A quick double tap
    // therefore reaches onViewClicked once, rather than sending the removal twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener attached; only back and remove are clickable here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    tvMoreTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveTagUserListActivity target = this.target;
    // A second unbind throws. The target is cleared before its fields, so the check trips even if
    // clearing fails midway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.schoolFriendMember = null;
    target.schoolFriendSidrbar = null;
    target.tvResult = null;

    // Detaching the listeners drops the anonymous objects that capture the target. A view that
    // outlives the binding then cannot keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMoreTitleView.setOnClickListener(null);
    tvMoreTitleView = null;
  }
}
