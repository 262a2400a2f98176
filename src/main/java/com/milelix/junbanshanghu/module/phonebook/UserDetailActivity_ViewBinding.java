/*
 * Wires UserDetailActivity's views to its fields and its click handling. Each view is looked up by
 * id under a root view and checked against the field's type. The eight clickable views are also
 * kept in this object's own fields and given a listener that forwards to the activity's
 * onViewClicked. unbind undoes this: it nulls the activity's fields, then detaches every listener
 * through the kept references. It may be called only once per binding.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UserDetailActivity's views and routes its clickable ones to onViewClicked.
 */
public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It becomes null in unbind, and that null is how a
   * second unbind is detected.
   */
  private UserDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. By then the matching activity field has
   * already been set to null.
   */
  private View tvTitleView;

  private View ivMoreView;

  private View llTagView;

  private View tvPhoneView;

  private View llAddView;

  private View tvSendMessageView;

  private View tvVoiceView;

  private View tvVedioView;

  /**
   * Searches the whole window's decor view, so the activity's content must already be set.
   * Otherwise the required lookups below throw.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Every view is required: a missing id or a view of
   * the wrong class throws IllegalStateException here, naming the field in the message.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done in two steps for clickable views, because the untyped view is
    // needed both for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // A debouncing listener drops a second click that arrives while the first is still being
    // handled. This keeps rapid double taps from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onViewClicked with itself as the argument. The
        // handler therefore has to tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the one-step find-and-cast. No reference is kept for them,
    // because unbind has nothing to detach.
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvJunbannumber = Utils.findRequiredViewAsType(source, R.id.tv_junbannumber, "field 'tvJunbannumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onViewClicked'");
    target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    llTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEnter = Utils.findRequiredViewAsType(source, R.id.ll_enter, "field 'llEnter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sendMessage, "field 'tvSendMessage' and method 'onViewClicked'");
    target.tvSendMessage = Utils.castView(view, R.id.tv_sendMessage, "field 'tvSendMessage'", TextView.class);
    tvSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vedio, "field 'tvVedio' and method 'onViewClicked'");
    target.tvVedio = Utils.castView(view, R.id.tv_vedio, "field 'tvVedio'", TextView.class);
    tvVedioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that still reads these view fields gets null.
    target.tvTitle = null;
    target.ivMore = null;
    target.ivHeaderIcon = null;
    target.tvName = null;
    target.tvNickname = null;
    target.tvJunbannumber = null;
    target.tvPhone = null;
    target.llTag = null;
    target.tvTag = null;
    target.tvTag2 = null;
    target.llInfo = null;
    target.tvRealname = null;
    target.tvRoom = null;
    target.llAdd = null;
    target.llEnter = null;
    target.tvSendMessage = null;
    target.tvVoice = null;
    target.tvVedio = null;

    // The anonymous listeners capture the activity, so a view that outlived it would keep it
    // alive. Clearing them here releases that reference.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llTagView.setOnClickListener(null);
    llTagView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    tvSendMessageView.setOnClickListener(null);
    tvSendMessageView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    tvVedioView.setOnClickListener(null);
    tvVedioView = null;
  }
}
