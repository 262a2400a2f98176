// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns EstateNoticeActivity's nine bound fields from a root view and attaches its onClick to
 * seven views; unbind reverses both. Every lookup is required and throws when an id is missing, so
 * this must run after the layout is inflated.
 */
public class EstateNoticeActivity_ViewBinding implements Unbinder {
  private EstateNoticeActivity target;

  /**
   * These handles exist for unbind. Five of the seven clicked views (rlBack, rl_send,
   * rl_cancel_or_draft, ll_search, iv_voice) have no activity field, so these handles are the only
   * way to clear their listeners.
   */
  private View rlBackView;

  private View rlSendView;

  private View rlCancelOrDraftView;

  private View llSearchView;

  private View ivVoiceView;

  private View llTimeNoticeView;

  private View tvSendNoticeView;

  @UiThread
  public EstateNoticeActivity_ViewBinding(EstateNoticeActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstateNoticeActivity_ViewBinding(final EstateNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. A view of the wrong class raises
    // IllegalStateException naming the field text given here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.view_send = Utils.findRequiredViewAsType(source, R.id.view_send, "field 'view_send'", View.class);
    target.tv_cancel_or_draft = Utils.findRequiredViewAsType(source, R.id.tv_cancel_or_draft, "field 'tv_cancel_or_draft'", TextView.class);
    target.view_cancel_or_draft = Utils.findRequiredViewAsType(source, R.id.view_cancel_or_draft, "field 'view_cancel_or_draft'", View.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // Found once untyped so the same instance becomes the cast field, the saved handle and the
    // click source.
    view = Utils.findRequiredView(source, R.id.ll_time_notice, "field 'll_time_notice' and method 'onClick'");
    target.ll_time_notice = Utils.castView(view, R.id.ll_time_notice, "field 'll_time_notice'", LinearLayout.class);
    llTimeNoticeView = view;
    // The debouncing listener drops a repeat click that comes before the main looper re-enables
    // clicks. This is in addition to the activity's own DoubleUtils checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time_notice_num = Utils.findRequiredViewAsType(source, R.id.tv_time_notice_num, "field 'tv_time_notice_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_notice, "field 'tv_send_notice' and method 'onClick'");
    target.tv_send_notice = Utils.castView(view, R.id.tv_send_notice, "field 'tv_send_notice'", TextView.class);
    tvSendNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack, rl_send, rl_cancel_or_draft, ll_search and iv_voice are bound for clicks only. They
    // all forward to the one onClick, which switches on the id.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send, "method 'onClick'");
    rlSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_or_draft, "method 'onClick'");
    rlCancelOrDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EstateNoticeActivity target = this.target;
    // A second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling ll_time_notice here is what makes the activity's network callback return early after
    // unbind.
    target.title = null;
    target.tv_send = null;
    target.view_send = null;
    target.tv_cancel_or_draft = null;
    target.view_cancel_or_draft = null;
    target.view_pager = null;
    target.ll_time_notice = null;
    target.tv_time_notice_num = null;
    target.tv_send_notice = null;

    // Each anonymous listener holds target; clearing them drops that link from the view tree, and
    // the handles are nulled with them.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSendView.setOnClickListener(null);
    rlSendView = null;
    rlCancelOrDraftView.setOnClickListener(null);
    rlCancelOrDraftView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    llTimeNoticeView.setOnClickListener(null);
    llTimeNoticeView = null;
    tvSendNoticeView.setOnClickListener(null);
    tvSendNoticeView = null;
  }
}
