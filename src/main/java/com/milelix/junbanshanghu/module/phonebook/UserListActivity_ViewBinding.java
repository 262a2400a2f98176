/*
 * Fills UserListActivity's view fields from its layout and sends clicks on seven of them to
 * onViewClicked. The constructor looks up each id under a root view, casts it to the field's class
 * and, for the clickable ones, stores the view here and attaches a debouncing listener. unbind
 * clears the activity's twenty fields first, then detaches the seven listeners through the stored
 * views and marks the binding spent. Later lookups do not depend on earlier ones, so the order of
 * the steps only matters for the null check at the start of unbind.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.widget.MyListView;

/**
 * Binds UserListActivity's views and routes its clickable ones to onViewClicked.
 */
public class UserListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which makes a repeated unbind throw.
   */
  private UserListActivity target;

  /**
   * Click targets are held here rather than read back from the activity, because unbind nulls the
   * activity's fields before removing the listeners.
   */
  private View tvMoreTitleView;

  private View llUpView;

  private View etView;

  private View ivBackView;

  private View ivSearchCloseView;

  private View ivVoiceView;

  private View tvAddView;

  /**
   * Uses the window's decor view as the search root, which works only after the activity's layout
   * has been set.
   */
  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or bound to a view of another class, makes the matching Utils call
   * throw IllegalStateException. Binding stops at that point.
   */
  @UiThread
  public UserListActivity_ViewBinding(final UserListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText gets a click listener as well. A tap on the text field therefore reaches
    // onViewClicked, not only the buttons.
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onViewClicked'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", EditText.class);
    etView = view;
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
    // ivSearch is looked up but gets no listener, unlike ivSearchClose just below.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // ivMore is bound here as a plain field with no click routing, so taps on it do nothing
    // through this binding.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'onViewClicked'");
    target.llUp = Utils.castView(view, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    llUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The class is checked against MyListView and SideBar exactly. A layout that uses a plain
    // ListView or another widget for these ids fails the cast.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    tvMoreTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestScro = Utils.findRequiredViewAsType(source, R.id.nestScro, "field 'nestScro'", NestedScrollView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListActivity target = this.target;
    // Fails if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be collected with the layout. Code that runs after
    // unbind and touches them meets null.
    target.ivBack = null;
    target.et = null;
    target.ivVoice = null;
    target.ivSearch = null;
    target.ivSearchClose = null;
    target.rv = null;
    target.ivMore = null;
    target.llUp = null;
    target.tvUp = null;
    target.ivUp = null;
    target.rl = null;
    target.tvAdd = null;
    target.tvName = null;
    target.lv = null;
    target.schoolFriendSidrbar = null;
    target.tvMoreTitle = null;
    target.nestScro = null;
    target.tvResult = null;
    target.frameLayout = null;
    target.searchListView = null;

    // Listeners are removed in a different order from the binding above. Each pair is independent,
    // so the order has no effect.
    tvMoreTitleView.setOnClickListener(null);
    tvMoreTitleView = null;
    llUpView.setOnClickListener(null);
    llUpView = null;
    etView.setOnClickListener(null);
    etView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
