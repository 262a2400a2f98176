/*
 * Connects TagListActivity's view fields to views found by id under a root view. Taps on the more
 * icon, back, search-close, voice and add views all go to the activity's single onViewClicked,
 * which tells them apart by view id. unbind nulls every target field and then detaches the five
 * click listeners, using the views kept in this object's own fields. All lookups are required, so
 * a layout missing any of these ids fails when binding, with a message naming the field.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;

/**
 * Binds TagListActivity's views and routes its clickable ones to onViewClicked.
 */
public class TagListActivity_ViewBinding implements Unbinder {
  private TagListActivity target;

  private View ivSearchCloseView;

  private View ivBackView;

  private View ivVoiceView;

  private View ivMoreView;

  private View tvAddView;

  @UiThread
  public TagListActivity_ViewBinding(TagListActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagListActivity_ViewBinding(final TagListActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // First of five clickable views. Each follows the same pattern: look up, cast and store on the
    // target, keep a reference here, then attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl and ivSearch are bound as fields only; taps on them are not routed to onViewClicked.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The search-close icon is clickable while the search icon beside it is not.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    // The text field and the second list are exposed for the activity to drive; no listeners are
    // set on them here.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvResult and frameLayout are looked up by id only, with no listener.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMoreTitle is bound as a field but, unlike in RemoveTagUserListActivity, gets no click
    // listener here.
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagListActivity target = this.target;
    // A second unbind throws. Clearing target first makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivMore = null;
    target.ivBack = null;
    target.rl = null;
    target.ivSearch = null;
    target.ivSearchClose = null;
    target.schoolFriendMember = null;
    target.schoolFriendSidrbar = null;
    target.et = null;
    target.lv = null;
    target.ivVoice = null;
    target.tvResult = null;
    target.frameLayout = null;
    target.tvAdd = null;
    target.tvMoreTitle = null;

    // Listeners are cleared in an order different from binding, which does not matter because each
    // view is handled independently. Nulling the references afterwards lets the views be
    // collected.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
