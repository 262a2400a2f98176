/*
 * Binds four view fields of ContactsUserCardFragment from the inflated layout by id. It throws,
 * naming the field, if a view is missing or has the wrong type. unbind() nulls the same fields and
 * may run only once per binding.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;

public class ContactsUserCardFragment_ViewBinding implements Unbinder {
  private ContactsUserCardFragment target;

  @UiThread
  public ContactsUserCardFragment_ViewBinding(ContactsUserCardFragment target, View source) {
    this.target = target;

    // The string argument only appears in the exception message thrown when the id is absent or
    // the cast fails.
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsUserCardFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolFriendSidrbar = null;
    target.frameLayout = null;
    target.rlClick = null;
    target.tvResult = null;
  }
}
