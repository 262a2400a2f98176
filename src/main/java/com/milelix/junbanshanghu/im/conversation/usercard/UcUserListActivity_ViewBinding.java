/*
 * Connects UcUserListActivity's view fields and click handling to a view tree. The constructor
 * looks up each required ID under source, casts it to the field's type and assigns it into the
 * activity. For the back, search field, close and voice views it also installs a listener that
 * forwards to onViewClicked. unbind reverses this, clearing every field and listener so the
 * activity no longer holds views, and it may run only once per binding.
 */
package com.milelix.junbanshanghu.im.conversation.usercard;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.widget.MyListView;

public class UcUserListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UcUserListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view later.
   */
  private View ivBackView;

  private View etView;

  private View ivSearchCloseView;

  private View ivVoiceView;

  public UcUserListActivity_ViewBinding(UcUserListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UcUserListActivity_ViewBinding(final UcUserListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the ID is absent
    // from the layout, so every listed ID must exist in it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onViewClicked'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", EditText.class);
    etView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
  }

  @Override
  public void unbind() {
    UcUserListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.ivMore = null;
    target.rl = null;
    target.ivSearch = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.lv = null;
    target.frameLayout = null;
    target.tvResult = null;
    target.schoolFriendSidrbar = null;

    // Listeners are removed through the stored views because the target's fields have already been
    // set to null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etView.setOnClickListener(null);
    etView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
  }
}
