/*
 * Binds the step-three application screen's views into fields of ApplyInStep3Activity and sends
 * clicks on ten of them to the activity's single onClick method. The constructor finds each id
 * under a root view and keeps a private reference to every clickable view, so unbind can detach
 * the listeners later. This covers rlBack, which has no field on the activity. unbind clears the
 * activity fields, then the listeners, and may run only once per binding.
 */
package com.milelix.junbanshanghu.module.trade.activity;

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

public class ApplyInStep3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker that the binding was
   * already released.
   */
  private ApplyInStep3Activity target;

  /**
   * These fields exist only so unbind can remove each listener. rlBackView is the only reference
   * to the back view, since rlBack is not stored on the activity.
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

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, or the first required lookup throws.
   */
  public ApplyInStep3Activity_ViewBinding(ApplyInStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw IllegalStateException, naming the quoted field or method,
   * when an id is missing or has the wrong type. Fields assigned before such a failure stay set on
   * the activity.
   */
  public ApplyInStep3Activity_ViewBinding(final ApplyInStep3Activity target, View source) {
    this.target = target;

    View view;
    // tvTitle is filled from the id title, not an id of the same name, so renaming either one
    // needs this line changed as well.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // Every listener here forwards the clicked view to target.onClick, which must tell the ten
    // sources apart by that view. All DebouncingOnClickListener instances share one enabled flag,
    // so a click is dropped while an earlier one from any debounced view is still waiting for its
    // re-enable on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivClick1 is both a field and a click target, looked up once and cast, so the field and
    // ivClick1View hold the same instance.
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onClick'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", ImageView.class);
    ivClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvProtocal gets a field but no listener, so taps on it do not reach onClick through this
    // binding.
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
    // The views from iv_top_info through tv_text_two are fields only. view_left_step, view_zero
    // and view_one use findRequiredView without a cast, so their fields receive a plain View.
    target.iv_top_info = Utils.findRequiredViewAsType(source, R.id.iv_top_info, "field 'iv_top_info'", ImageView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    target.rl_top_info = Utils.findRequiredViewAsType(source, R.id.rl_top_info, "field 'rl_top_info'", RelativeLayout.class);
    target.ll_left_step = Utils.findRequiredViewAsType(source, R.id.ll_left_step, "field 'll_left_step'", LinearLayout.class);
    target.view_left_step = Utils.findRequiredView(source, R.id.view_left_step, "field 'view_left_step'");
    target.iv_image_zero = Utils.findRequiredViewAsType(source, R.id.iv_image_zero, "field 'iv_image_zero'", ImageView.class);
    target.tv_text_zero = Utils.findRequiredViewAsType(source, R.id.tv_text_zero, "field 'tv_text_zero'", TextView.class);
    target.view_zero = Utils.findRequiredView(source, R.id.view_zero, "field 'view_zero'");
    target.iv_image_one = Utils.findRequiredViewAsType(source, R.id.iv_image_one, "field 'iv_image_one'", ImageView.class);
    target.tv_text_one = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tv_text_one'", TextView.class);
    target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
    target.iv_image_two = Utils.findRequiredViewAsType(source, R.id.iv_image_two, "field 'iv_image_two'", ImageView.class);
    target.tv_text_two = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'tv_text_two'", TextView.class);
    // iv_before_card and ll_select_before_card are both click targets that feed the same onClick.
    // rl_select_before_card, bound between them and the clear icon, is a field without a listener.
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
    // The after-card views follow the same pattern as the before-card ones: image, select row and
    // clear icon are clickable, while rl_select_after_card is a field only.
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
    // Both EditText fields are bound without listeners, so their text changes are not routed to
    // onClick by this binding.
    target.edt_tv_admin_name = Utils.findRequiredViewAsType(source, R.id.edt_tv_admin_name, "field 'edt_tv_admin_name'", EditText.class);
    target.edt_tv_admin_card = Utils.findRequiredViewAsType(source, R.id.edt_tv_admin_card, "field 'edt_tv_admin_card'", EditText.class);
    // rlBack is looked up only to attach a listener. The description names just the method, and no
    // activity field receives the view.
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
    ApplyInStep3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields sees null, so anything that may run after
    // unbind must check for it.
    target.tvTitle = null;
    target.right_btn = null;
    target.ivClick1 = null;
    target.tvProtocal = null;
    target.tv_next = null;
    target.iv_top_info = null;
    target.tv_top_info = null;
    target.rl_top_info = null;
    target.ll_left_step = null;
    target.view_left_step = null;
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

    // Each listener is cleared before its reference is dropped. The anonymous listener captures
    // target, so a view that outlives the activity would otherwise keep the activity reachable.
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
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
