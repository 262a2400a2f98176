/*
 * Binds the views of a CreateWorkerGroupActivity layout into the activity's fields and sends taps
 * on the back icon and the title-bar action text to its onViewClicked. The one-argument
 * constructor uses the window's decor view as the lookup root. The two-argument constructor
 * resolves each id, fails at once if a view is absent or has the wrong type, and keeps the two
 * clickable views so their listeners can be removed later. unbind may run only once: it clears
 * every bound field and the listeners.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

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
import com.milelix.junbanshanghu.im.conversation.util.MaxLimitRecyclerView;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;

public class CreateWorkerGroupActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards marks the binding as cleared and makes a
   * second unbind throw.
   */
  private CreateWorkerGroupActivity target;

  /**
   * The back icon is kept only so unbind can detach its click listener.
   */
  private View view2131231549;

  /**
   * The title-bar action text is kept for the same listener removal.
   */
  private View view2131233971;

  public CreateWorkerGroupActivity_ViewBinding(CreateWorkerGroupActivity target) {
    // Lookups start from the decor view, so they cover the whole window content; the layout must
    // already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CreateWorkerGroupActivity_ViewBinding(final CreateWorkerGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the hierarchy, and the quoted text names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231549 = view;
    // The debouncing listener filters rapid repeat taps before forwarding the tapped view, so the
    // shared handler can tell which view was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; a view of another type raises an
    // error naming the field instead of a bare ClassCastException later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    view2131233971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.selectRv = Utils.findRequiredViewAsType(source, R.id.selectRv, "field 'selectRv'", MaxLimitRecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llFellow = Utils.findRequiredViewAsType(source, R.id.ll_fellow, "field 'llFellow'", LinearLayout.class);
    target.llHouse = Utils.findRequiredViewAsType(source, R.id.ll_house, "field 'llHouse'", LinearLayout.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateWorkerGroupActivity target = this.target;
    // Guards against double unbinding, which would otherwise dereference the already-nulled click
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.ivMore = null;
    target.rl = null;
    target.ivSearch = null;
    target.selectRv = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.llSearch = null;
    target.llFellow = null;
    target.llHouse = null;
    target.schoolFriendSidrbar = null;
    target.lv = null;
    target.schoolFriendMember = null;
    target.frameLayout = null;
    target.iv = null;
    target.llCheck = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131233971.setOnClickListener(null);
    view2131233971 = null;
  }
}
