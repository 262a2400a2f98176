/*
 * Connects AddGroupManagerActivity's fields to its layout's views. Clicks on the back,
 * title-action, search-clear and voice views are sent to the activity's onViewClicked, which
 * separates them by view id. Every lookup runs in the constructor and throws if a required view is
 * missing or has the wrong type. unbind releases the binding once: it nulls the fields and removes
 * the four listeners. The activity's content view must be set before the binding is created.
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

/**
 * Binds the views and click handlers of AddGroupManagerActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class AddGroupManagerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. That null is how a second unbind is detected and refused.
   */
  private AddGroupManagerActivity target;

  /**
   * Clickable views are held here so unbind can still reach them after it has cleared the
   * activity's own fields.
   */
  private View viewIvBack;

  private View viewTvMoreTitle;

  private View viewIvSearchClose;

  private View viewIvVoice;

  public AddGroupManagerActivity_ViewBinding(AddGroupManagerActivity target) {
    // Uses the decor view as the search root, so the layout has to be in place first or the
    // required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupManagerActivity_ViewBinding(final AddGroupManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    // A view bound to both a field and a click method is looked up once and then cast. The error
    // text names both, so a missing id points at each use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener lets through one click per main-thread pass across all bound views.
    // A fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    viewTvMoreTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    viewIvSearchClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvSelectName = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tvSelectName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddGroupManagerActivity target = this.target;
    // Throws instead of running twice, because the fields and saved views are already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released with the layout. The activity must not use
    // them after this.
    target.ll = null;
    target.schoolFriendMember = null;
    target.schoolFriendSidrbar = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.lv = null;
    target.rl = null;
    target.tvSelectName = null;
    target.tvNum = null;
    target.frameLayout = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // anonymous listener. The saved reference is then cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvMoreTitle.setOnClickListener(null);
    viewTvMoreTitle = null;
    viewIvSearchClose.setOnClickListener(null);
    viewIvSearchClose = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
  }
}
