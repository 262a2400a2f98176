/*
 * Connects AddGroupMemberActivity's fields to the views of its layout and routes three clicks to
 * its onViewClicked. The two-argument constructor looks up every view under source and stores it
 * on the target. For the clickable views it also keeps the view, so unbind can later detach the
 * listener. unbind reverses all of this once: it nulls each field on the target, removes the three
 * listeners and forgets the target. A second call throws.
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

/**
 * Binds the views and click handlers of AddGroupMemberActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class AddGroupMemberActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private AddGroupMemberActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the two fields below.
   */
  private View viewTvMoreTitle;

  private View viewIvBack;

  private View viewIvVoice;

  public AddGroupMemberActivity_ViewBinding(AddGroupMemberActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupMemberActivity_ViewBinding(final AddGroupMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    // Found and cast in two steps so the same view object is both stored in the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    viewTvMoreTitle = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been let
    // through again on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddGroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tvName = null;
    target.tvNum = null;
    target.rl = null;
    target.lv = null;
    target.schoolFriendMember = null;
    target.schoolFriendSidrbar = null;
    target.tvMoreTitle = null;
    target.ivBack = null;
    target.et = null;
    target.ivVoice = null;
    target.frameLayout = null;
    target.ivSearchClose = null;

    // Removing the listeners stops the views from holding the old target through the anonymous
    // classes.
    viewTvMoreTitle.setOnClickListener(null);
    viewTvMoreTitle = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
  }
}
