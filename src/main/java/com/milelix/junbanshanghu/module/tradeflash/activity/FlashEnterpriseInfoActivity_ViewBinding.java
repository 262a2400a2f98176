/*
 * Binds the qualification form's views into FlashEnterpriseInfoActivity: the enterprise name,
 * area, address and licence image; the unified code, range and forever inputs; the two date
 * pickers; the before and after card images; the admin name and card inputs; and the save, clear
 * and title controls. Every clickable view, including the three bound for clicks only, reports to
 * the activity's single onClick(View), which has to branch on the view id. The constructor stores
 * each lookup in an activity field and keeps the nineteen clickable views in its own fields.
 * unbind() nulls the activity fields, detaches the nineteen listeners, and works only once.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FlashEnterpriseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). The null check in unbind() relies on this.
   */
  private FlashEnterpriseInfoActivity target;

  /**
   * These are held only so unbind() can remove the listeners. The last three, viewRlBack,
   * viewLlForever and viewTvSearchLicense, have no activity field.
   */
  private View viewTvEnterpriseArea;
  private View viewTvEnterpriseAddress;
  private View viewIvLicense;
  private View viewTvSelectCreateDate;
  private View viewTvSelectBusinessTerm;
  private View viewLlSelectBeforeCard;
  private View viewIvBeforeCard;
  private View viewLlSelectAfterCard;
  private View viewIvAfterCard;
  private View viewTvSave;
  private View viewIvClearLicense;
  private View viewIvClearBeforeCard;
  private View viewIvClearAfterCard;
  private View viewRightBtn;
  private View viewIvClearEnterpriseName;
  private View viewIvClearUnifyCode;
  private View viewRlBack;
  private View viewLlForever;
  private View viewTvSearchLicense;

  @UiThread
  public FlashEnterpriseInfoActivity_ViewBinding(FlashEnterpriseInfoActivity target) {
    // With the decor view as root, ids anywhere in the window are found. A lookup before
    // setContentView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashEnterpriseInfoActivity_ViewBinding(final FlashEnterpriseInfoActivity target, View source) {
    this.target = target;

    View view;
    // Lookup-only bindings like this one throw IllegalStateException, with the quoted description,
    // when the layout lacks the id or the view has another type.
    target.et_enterprise_name = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'et_enterprise_name'", EditText.class);
    // A clickable binding finds the view once, casts it for the field, remembers it in the binder
    // field, and then attaches the listener. unbind() can later reach the same view through that
    // binder field.
    view = Utils.findRequiredView(source, R.id.tv_enterprise_area, "field 'tv_enterprise_area' and method 'onClick'");
    target.tv_enterprise_area = Utils.castView(view, R.id.tv_enterprise_area, "field 'tv_enterprise_area'", TextView.class);
    viewTvEnterpriseArea = view;
    // The anonymous listener keeps a reference to target. The debouncing base class ignores a
    // click while an earlier click from any such listener is still waiting for its re-enable post
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is forwarded unchanged. The activity tells this view apart from the other
        // eighteen by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enterprise_address, "field 'tv_enterprise_address' and method 'onClick'");
    target.tv_enterprise_address = Utils.castView(view, R.id.tv_enterprise_address, "field 'tv_enterprise_address'", TextView.class);
    viewTvEnterpriseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    viewIvLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_unify_code = Utils.findRequiredViewAsType(source, R.id.edt_unify_code, "field 'edt_unify_code'", EditText.class);
    target.edt_range = Utils.findRequiredViewAsType(source, R.id.edt_range, "field 'edt_range'", EditText.class);
    // cb_forever gets no listener of its own. Only the ll_forever view bound further down reaches
    // onClick.
    target.cb_forever = Utils.findRequiredViewAsType(source, R.id.cb_forever, "field 'cb_forever'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_select_create_date, "field 'tv_select_create_date' and method 'onClick'");
    target.tv_select_create_date = Utils.castView(view, R.id.tv_select_create_date, "field 'tv_select_create_date'", TextView.class);
    viewTvSelectCreateDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_business_term, "field 'tv_select_business_term' and method 'onClick'");
    target.tv_select_business_term = Utils.castView(view, R.id.tv_select_business_term, "field 'tv_select_business_term'", TextView.class);
    viewTvSelectBusinessTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each card side is bound as a clickable select row, a plain RelativeLayout, and a clickable
    // image. onClick therefore receives the row and the image as separate ids.
    view = Utils.findRequiredView(source, R.id.ll_select_before_card, "field 'll_select_before_card' and method 'onClick'");
    target.ll_select_before_card = Utils.castView(view, R.id.ll_select_before_card, "field 'll_select_before_card'", LinearLayout.class);
    viewLlSelectBeforeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_select_before_card only gets a field, not a listener. The same holds for
    // rl_select_after_card below.
    target.rl_select_before_card = Utils.findRequiredViewAsType(source, R.id.rl_select_before_card, "field 'rl_select_before_card'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_before_card, "field 'iv_before_card' and method 'onClick'");
    target.iv_before_card = Utils.castView(view, R.id.iv_before_card, "field 'iv_before_card'", ImageView.class);
    viewIvBeforeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_after_card, "field 'll_select_after_card' and method 'onClick'");
    target.ll_select_after_card = Utils.castView(view, R.id.ll_select_after_card, "field 'll_select_after_card'", LinearLayout.class);
    viewLlSelectAfterCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_select_after_card = Utils.findRequiredViewAsType(source, R.id.rl_select_after_card, "field 'rl_select_after_card'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_after_card, "field 'iv_after_card' and method 'onClick'");
    target.iv_after_card = Utils.castView(view, R.id.iv_after_card, "field 'iv_after_card'", ImageView.class);
    viewIvAfterCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_tv_admin_name = Utils.findRequiredViewAsType(source, R.id.edt_tv_admin_name, "field 'edt_tv_admin_name'", EditText.class);
    target.edt_tv_admin_card = Utils.findRequiredViewAsType(source, R.id.edt_tv_admin_card, "field 'edt_tv_admin_card'", EditText.class);
    // The save button has no separate handler. The activity must branch on R.id.tv_save inside
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three clear icons for the licence and card images are each a separate click target, so
    // each needs its own id case in onClick.
    view = Utils.findRequiredView(source, R.id.iv_clear_license, "field 'iv_clear_license' and method 'onClick'");
    target.iv_clear_license = Utils.castView(view, R.id.iv_clear_license, "field 'iv_clear_license'", ImageView.class);
    viewIvClearLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_before_card, "field 'iv_clear_before_card' and method 'onClick'");
    target.iv_clear_before_card = Utils.castView(view, R.id.iv_clear_before_card, "field 'iv_clear_before_card'", ImageView.class);
    viewIvClearBeforeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_after_card, "field 'iv_clear_after_card' and method 'onClick'");
    target.iv_clear_after_card = Utils.castView(view, R.id.iv_clear_after_card, "field 'iv_clear_after_card'", ImageView.class);
    viewIvClearAfterCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and right button are required in this layout too, so a layout without them fails
    // binding here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_step_parent is field-only. Clicks inside it are not routed by this binder.
    target.ll_step_parent = Utils.findRequiredViewAsType(source, R.id.ll_step_parent, "field 'll_step_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_enterprise_name, "field 'iv_clear_enterprise_name' and method 'onClick'");
    target.iv_clear_enterprise_name = Utils.castView(view, R.id.iv_clear_enterprise_name, "field 'iv_clear_enterprise_name'", ImageView.class);
    viewIvClearEnterpriseName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_unify_code, "field 'iv_clear_unify_code' and method 'onClick'");
    target.iv_clear_unify_code = Utils.castView(view, R.id.iv_clear_unify_code, "field 'iv_clear_unify_code'", ImageView.class);
    viewIvClearUnifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are bound for clicks only and are never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forever, "method 'onClick'");
    viewLlForever = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_search_license is referenced only by this binder. unbind() reaches it through
    // viewTvSearchLicense.
    view = Utils.findRequiredView(source, R.id.tv_search_license, "method 'onClick'");
    viewTvSearchLicense = view;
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
    // A local copy is taken before this.target is cleared, so the fields below can still be
    // nulled.
    FlashEnterpriseInfoActivity target = this.target;
    // A second call finds the field already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's view references. Activity code that touches these fields
    // afterwards gets a NullPointerException.
    target.et_enterprise_name = null;
    target.tv_enterprise_area = null;
    target.tv_enterprise_address = null;
    target.iv_license = null;
    target.edt_unify_code = null;
    target.edt_range = null;
    target.cb_forever = null;
    target.tv_select_create_date = null;
    target.tv_select_business_term = null;
    target.ll_select_before_card = null;
    target.rl_select_before_card = null;
    target.iv_before_card = null;
    target.ll_select_after_card = null;
    target.rl_select_after_card = null;
    target.iv_after_card = null;
    target.edt_tv_admin_name = null;
    target.edt_tv_admin_card = null;
    target.tv_save = null;
    target.iv_clear_license = null;
    target.iv_clear_before_card = null;
    target.iv_clear_after_card = null;
    target.tvTitle = null;
    target.right_btn = null;
    target.ll_step_parent = null;
    target.iv_clear_enterprise_name = null;
    target.iv_clear_unify_code = null;

    // Each stored view is detached and then forgotten, because the listeners removed here are what
    // tie the views back to the activity. All nineteen must be covered, or that view stays linked
    // to the activity.
    viewTvEnterpriseArea.setOnClickListener(null);
    viewTvEnterpriseArea = null;
    viewTvEnterpriseAddress.setOnClickListener(null);
    viewTvEnterpriseAddress = null;
    viewIvLicense.setOnClickListener(null);
    viewIvLicense = null;
    viewTvSelectCreateDate.setOnClickListener(null);
    viewTvSelectCreateDate = null;
    viewTvSelectBusinessTerm.setOnClickListener(null);
    viewTvSelectBusinessTerm = null;
    viewLlSelectBeforeCard.setOnClickListener(null);
    viewLlSelectBeforeCard = null;
    viewIvBeforeCard.setOnClickListener(null);
    viewIvBeforeCard = null;
    viewLlSelectAfterCard.setOnClickListener(null);
    viewLlSelectAfterCard = null;
    viewIvAfterCard.setOnClickListener(null);
    viewIvAfterCard = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvClearLicense.setOnClickListener(null);
    viewIvClearLicense = null;
    viewIvClearBeforeCard.setOnClickListener(null);
    viewIvClearBeforeCard = null;
    viewIvClearAfterCard.setOnClickListener(null);
    viewIvClearAfterCard = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewIvClearEnterpriseName.setOnClickListener(null);
    viewIvClearEnterpriseName = null;
    viewIvClearUnifyCode.setOnClickListener(null);
    viewIvClearUnifyCode = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlForever.setOnClickListener(null);
    viewLlForever = null;
    // This is the last of the click-only views. After it, the binder holds no view or activity
    // references.
    viewTvSearchLicense.setOnClickListener(null);
    viewTvSearchLicense = null;
  }
}
