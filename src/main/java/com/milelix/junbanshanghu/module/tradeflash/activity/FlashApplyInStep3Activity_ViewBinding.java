/*
 * Connects the step-three activity to its inflated layout. The constructor resolves each required
 * view by resource id, assigns twenty-six of them to activity fields, and gives ten views a
 * debouncing listener that forwards to the activity's one onClick. Lookups happen only once, in
 * the constructor, against a single root view; a view that is absent, or of a different class than
 * the field expects, throws IllegalStateException carrying the description string. unbind clears
 * the activity's fields and detaches every listener, and throws if called a second time.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FlashApplyInStep3Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; null after unbind and used as the check against unbinding
   * twice.
   */
  private FlashApplyInStep3Activity target;

  /**
   * Each of these ten is kept solely so unbind can remove the listener set on it; rlBack has no
   * activity field, so rlBackView is its only reference.
   */
  private View rightBtnView;
  private View ivClick1View;
  private View tvNextView;
  private View ivBeforeCardView;
  private View llSelectBeforeCardView;
  private View ivClearBeforeCardView;
  private View ivAfterCardView;
  private View llSelectAfterCardView;
  private View ivClearAfterCardView;
  private View rlBackView;

  public FlashApplyInStep3Activity_ViewBinding(FlashApplyInStep3Activity target) {
    // The decor view is the top of the activity's window, so every id below is searched in the
    // whole window; calling this before the content view is set makes the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public FlashApplyInStep3Activity_ViewBinding(final FlashApplyInStep3Activity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // Taken as an untyped View first because the same object is needed for the cast, the listener
    // and rightBtnView; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // Clicks on any debounced view are ignored while an earlier debounced click is still pending,
    // since ButterKnife shares that gate across listeners; a fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor funnels into this one method, so the activity must
        // branch on the view it is given.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onClick'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", ImageView.class);
    ivClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for display only; unlike ivClick1 above, no click is wired for tvProtocal.
    target.tvProtocal = Utils.findRequiredViewAsType(source, R.id.tvProtocal, "field 'tvProtocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_top_info = Utils.findRequiredViewAsType(source, R.id.iv_top_info, "field 'iv_top_info'", ImageView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    target.rl_top_info = Utils.findRequiredViewAsType(source, R.id.rl_top_info, "field 'rl_top_info'", RelativeLayout.class);
    target.iv_image_zero = Utils.findRequiredViewAsType(source, R.id.iv_image_zero, "field 'iv_image_zero'", ImageView.class);
    target.tv_text_zero = Utils.findRequiredViewAsType(source, R.id.tv_text_zero, "field 'tv_text_zero'", TextView.class);
    // Bound as plain View with no cast, so any view class under these ids is accepted.
    target.view_zero = Utils.findRequiredView(source, R.id.view_zero, "field 'view_zero'");
    target.iv_image_one = Utils.findRequiredViewAsType(source, R.id.iv_image_one, "field 'iv_image_one'", ImageView.class);
    target.tv_text_one = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tv_text_one'", TextView.class);
    target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
    // This third indicator group binds only an image and a text; no view with an id like view_zero
    // or view_one is looked up for it.
    target.iv_image_two = Utils.findRequiredViewAsType(source, R.id.iv_image_two, "field 'iv_image_two'", ImageView.class);
    target.tv_text_two = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'tv_text_two'", TextView.class);
    // The before-card group has three clickable parts, the image, the ll_select container and the
    // clear icon, all reporting to the same onClick; its rl_select container is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_before_card, "field 'iv_before_card' and method 'onClick'");
    target.iv_before_card = Utils.castView(view, R.id.iv_before_card, "field 'iv_before_card'", ImageView.class);
    ivBeforeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_before_card, "field 'll_select_before_card' and method 'onClick'");
    target.ll_select_before_card = Utils.castView(view, R.id.ll_select_before_card, "field 'll_select_before_card'", LinearLayout.class);
    llSelectBeforeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field, so taps on this RelativeLayout reach onClick only through clickable
    // children.
    target.rl_select_before_card = Utils.findRequiredViewAsType(source, R.id.rl_select_before_card, "field 'rl_select_before_card'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_before_card, "field 'iv_clear_before_card' and method 'onClick'");
    target.iv_clear_before_card = Utils.castView(view, R.id.iv_clear_before_card, "field 'iv_clear_before_card'", ImageView.class);
    ivClearBeforeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_after_card, "field 'iv_after_card' and method 'onClick'");
    target.iv_after_card = Utils.castView(view, R.id.iv_after_card, "field 'iv_after_card'", ImageView.class);
    ivAfterCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_after_card, "field 'll_select_after_card' and method 'onClick'");
    target.ll_select_after_card = Utils.castView(view, R.id.ll_select_after_card, "field 'll_select_after_card'", LinearLayout.class);
    llSelectAfterCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same shape as the before-card group: the rl container is field-only, the other three parts
    // are clickable.
    target.rl_select_after_card = Utils.findRequiredViewAsType(source, R.id.rl_select_after_card, "field 'rl_select_after_card'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_after_card, "field 'iv_clear_after_card' and method 'onClick'");
    target.iv_clear_after_card = Utils.castView(view, R.id.iv_clear_after_card, "field 'iv_clear_after_card'", ImageView.class);
    ivClearAfterCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both EditTexts are field-only; their text is read or set by the activity, not by this
    // binder.
    target.edt_tv_admin_name = Utils.findRequiredViewAsType(source, R.id.edt_tv_admin_name, "field 'edt_tv_admin_name'", EditText.class);
    target.edt_tv_admin_card = Utils.findRequiredViewAsType(source, R.id.edt_tv_admin_card, "field 'edt_tv_admin_card'", EditText.class);
    // Bound for its click alone, so the description names only the method and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlashApplyInStep3Activity target = this.target;
    // Checked before anything is touched, so a second call fails here rather than on the
    // already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all twenty-six fields lets the views be collected even if the activity object
    // outlives its layout; afterwards those fields read as null.
    target.tvTitle = null;
    target.right_btn = null;
    target.ivClick1 = null;
    target.tvProtocal = null;
    target.tv_next = null;
    target.iv_top_info = null;
    target.tv_top_info = null;
    target.rl_top_info = null;
    target.iv_image_zero = null;
    target.tv_text_zero = null;
    target.view_zero = null;
    target.iv_image_one = null;
    target.tv_text_one = null;
    target.view_one = null;
    target.iv_image_two = null;
    target.tv_text_two = null;
    target.iv_before_card = null;
    target.ll_select_before_card = null;
    target.rl_select_before_card = null;
    target.iv_clear_before_card = null;
    target.iv_after_card = null;
    target.ll_select_after_card = null;
    target.rl_select_after_card = null;
    target.iv_clear_after_card = null;
    target.edt_tv_admin_name = null;
    target.edt_tv_admin_card = null;

    // Each anonymous listener holds the final target, so removing it breaks the reference from
    // view to activity; the pairs can run in any order.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivClick1View.setOnClickListener(null);
    ivClick1View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBeforeCardView.setOnClickListener(null);
    ivBeforeCardView = null;
    llSelectBeforeCardView.setOnClickListener(null);
    llSelectBeforeCardView = null;
    ivClearBeforeCardView.setOnClickListener(null);
    ivClearBeforeCardView = null;
    ivAfterCardView.setOnClickListener(null);
    ivAfterCardView = null;
    llSelectAfterCardView.setOnClickListener(null);
    llSelectAfterCardView = null;
    ivClearAfterCardView.setOnClickListener(null);
    ivClearAfterCardView = null;
    // rlBack is the one bound view with no activity field, so this is the only place its listener
    // can be removed.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
