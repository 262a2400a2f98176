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
 * Binds InternalNoticeActivity's tab, pager and header views and wires five click targets to its
 * onClick, whose switch covers the same ids: rlBack, rl_self, rl_head, ll_search and iv_voice.
 */
public class InternalNoticeActivity_ViewBinding implements Unbinder {
  private InternalNoticeActivity target;

  /**
   * All five click targets are method-only bindings with no activity field, so these references
   * are the only handles unbind has for detaching them.
   */
  private View rlBackView;

  private View rlSelfView;

  private View rlHeadView;

  private View llSearchView;

  private View ivVoiceView;

  /**
   * Binds against the decor view, so the layout must be in the window before this constructor
   * runs.
   */
  @UiThread
  public InternalNoticeActivity_ViewBinding(InternalNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternalNoticeActivity_ViewBinding(final InternalNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_self = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tv_self'", TextView.class);
    // view_self and view_head are bound as plain View, so any widget type with those ids passes
    // the type check.
    target.view_self = Utils.findRequiredViewAsType(source, R.id.view_self, "field 'view_self'", View.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.view_head = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'view_head'", View.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    // findRequiredView throws IllegalStateException if the id is absent. Every listed tap target
    // must therefore exist in the layout, rl_head included, even on a single-page screen where the
    // activity hides ll_change.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // Debounced: after one click, further clicks on any debounced view are dropped until the main
    // thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self, "method 'onClick'");
    rlSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    rlHeadView = view;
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

  /**
   * A second call throws IllegalStateException, because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    InternalNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_self = null;
    target.view_self = null;
    target.tv_head = null;
    target.view_head = null;
    target.view_pager = null;
    target.ll_change = null;

    // Nulling the listeners releases the anonymous classes' reference to the activity; the view
    // fields are then cleared so this binding holds no views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSelfView.setOnClickListener(null);
    rlSelfView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
  }
}
