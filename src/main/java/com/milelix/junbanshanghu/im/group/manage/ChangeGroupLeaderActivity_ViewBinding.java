/*
 * Connects the views of ChangeGroupLeaderActivity's screen to its fields and wires two clickable
 * views to its onViewClicked handler. The constructor looks up each required view id under a root
 * view and casts it into the matching activity field. The two click targets, the back icon and the
 * voice icon, are also kept here so unbind can detach their listeners later. After unbind, the
 * activity's fields are null and this binding can't be used again.
 */
package com.milelix.junbanshanghu.im.group.manage;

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

public class ChangeGroupLeaderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks the bindings as already
   * cleared.
   */
  private ChangeGroupLeaderActivity target;

  /**
   * Back icon kept only so unbind can remove its click listener after the activity field has been
   * cleared.
   */
  private View view2131231549;

  /**
   * Voice icon kept for the same reason as the back icon: unbind needs it to detach the click
   * listener.
   */
  private View view2131233099;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public ChangeGroupLeaderActivity_ViewBinding(ChangeGroupLeaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeGroupLeaderActivity_ViewBinding(final ChangeGroupLeaderActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error ButterKnife raises when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231549 = view;
    // The debouncing listener drops repeated rapid clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view2131233099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSelectName = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tvSelectName'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChangeGroupLeaderActivity target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.rl = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.tvNum = null;
    target.tvSelectName = null;
    target.ll = null;
    target.schoolFriendSidrbar = null;
    target.lv = null;
    target.schoolFriendMember = null;
    target.frameLayout = null;

    // Listeners are removed through the saved references, because the activity's own fields were
    // already set to null above.
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131233099.setOnClickListener(null);
    view2131233099 = null;
  }
}
