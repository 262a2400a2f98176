/*
 * Binds the release form's eight views from a root view into CommunityActivitysReleaseActivity.
 * Clicks on the two time fields, the cover, the finish button and rlBack go to its onClick, which
 * picks the action by view id. The five clickable views are also held here, so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommunityActivitysReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind uses this to refuse a second call.
   */
  private CommunityActivitysReleaseActivity target;

  private View viewTvStartTime;
  private View viewTvEndTime;
  private View viewIvCover;
  private View viewTvFinish;
  private View viewRlBack;

  @UiThread
  public CommunityActivitysReleaseActivity_ViewBinding(CommunityActivitysReleaseActivity target) {
    // Uses the decor view as the root, so the ids must be inside the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivitysReleaseActivity_ViewBinding(final CommunityActivitysReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The text fields and the title are only looked up; they get no listener.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    // findRequiredView fails with this description when the id is absent, naming both the field
    // and the handler.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    // Debounced listener, so rapid repeated taps are filtered before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    // The layout id iv_cover fills the field ivCover.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    viewIvCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack only gets a click route; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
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
    CommunityActivitysReleaseActivity target = this.target;
    // Reached on a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etAddress = null;
    target.ivCover = null;
    target.etContent = null;
    target.tvFinish = null;

    // Each listener is detached and its reference dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewIvCover.setOnClickListener(null);
    viewIvCover = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
