/*
 * Binds the step-two application screen's views into fields of ApplyInStep2Activity and sends
 * clicks on 18 of them to that activity's single onClick method. The constructor finds each id
 * under a root view and casts it where the field has a narrower type. It also keeps its own
 * reference to every clickable view, so unbind can later detach the listeners, including on views
 * that the activity holds no field for. unbind clears the activity's fields first and then the
 * listeners, and it may run only once per binding.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ApplyInStep2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and kept until unbind. unbind treats null here as the sign that the
   * binding was already released.
   */
  private ApplyInStep2Activity target;

  /**
   * Each of these View fields holds one clickable view, and it exists only so unbind can reach the
   * listener set on it. Seven of them (rlBack, ll_forever, ll_have_brand, ll_no_brand,
   * iv_clear_select_file, tv_search_license, tv_search_business_license) are stored nowhere on the
   * activity, so these fields are their only reference.
   */
  private View rightBtnView;

  private View ivLicenseView;

  private View ivClearLicenseView;

  private View ivBusinessLicenseView;

  private View ivClearBusinessLicenseView;

  private View ivCertificateView;

  private View tvSelectFileView;

  private View tvNextView;

  private View ivClearUnifyCodeView;

  private View tvSelectCreateDateView;

  private View tvSelectBusinessTermView;

  private View rlBackView;

  private View llForeverView;

  private View llHaveBrandView;

  private View llNoBrandView;

  private View ivClearSelectFileView;

  private View tvSearchLicenseView;

  private View tvSearchBusinessLicenseView;

  /**
   * Searches from the window's decor view, so it must be called after the activity's content has
   * been set. Called earlier, the first required lookup throws.
   */
  public ApplyInStep2Activity_ViewBinding(ApplyInStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns in a fixed order. findRequiredView and castView throw IllegalStateException, with the
   * quoted description in the message, when an id is absent or has the wrong type. If that happens
   * partway, the fields assigned before the failure stay set on the activity and no binding object
   * is returned to unbind them.
   */
  public ApplyInStep2Activity_ViewBinding(final ApplyInStep2Activity target, View source) {
    this.target = target;

    View view;
    // The field tvTitle is filled from the id title rather than an id of the same name, so
    // renaming either one means changing this line with it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View. That one
    // instance is then cast for the field and reused for the listener and for rightBtnView, so all
    // three refer to the same object.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // Every listener in this constructor forwards the clicked view to target.onClick, so that one
    // method must tell the 18 sources apart by the view it receives. DebouncingOnClickListener
    // shares one enabled flag across all its instances, so a click is dropped while an earlier
    // click from any debounced view waits for its re-enable to run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb_forever is bound only as a field and gets no listener. The row ll_forever, bound further
    // down, is the click target.
    target.cb_forever = Utils.findRequiredViewAsType(source, R.id.cb_forever, "field 'cb_forever'", CheckBox.class);
    // Both brand images are fields without listeners. Clicks come through the rows ll_have_brand
    // and ll_no_brand, which are bound further down with no activity field.
    target.iv_have_brand = Utils.findRequiredViewAsType(source, R.id.iv_have_brand, "field 'iv_have_brand'", ImageView.class);
    target.iv_no_brand = Utils.findRequiredViewAsType(source, R.id.iv_no_brand, "field 'iv_no_brand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_license, "field 'iv_clear_license' and method 'onClick'");
    target.iv_clear_license = Utils.castView(view, R.id.iv_clear_license, "field 'iv_clear_license'", ImageView.class);
    ivClearLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_business_license = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'll_business_license'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'iv_business_license' and method 'onClick'");
    target.iv_business_license = Utils.castView(view, R.id.iv_business_license, "field 'iv_business_license'", ImageView.class);
    ivBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_business_license, "field 'iv_clear_business_license' and method 'onClick'");
    target.iv_clear_business_license = Utils.castView(view, R.id.iv_clear_business_license, "field 'iv_clear_business_license'", ImageView.class);
    ivClearBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certificate, "field 'iv_certificate' and method 'onClick'");
    target.iv_certificate = Utils.castView(view, R.id.iv_certificate, "field 'iv_certificate'", ImageView.class);
    ivCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_file, "field 'tv_select_file' and method 'onClick'");
    target.tv_select_file = Utils.castView(view, R.id.tv_select_file, "field 'tv_select_file'", TextView.class);
    tvSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_select_file and ll_certificate get fields but no listeners, so taps on them reach onClick
    // only through the clickable views bound elsewhere in this constructor.
    target.ll_select_file = Utils.findRequiredViewAsType(source, R.id.ll_select_file, "field 'll_select_file'", LinearLayout.class);
    target.ll_certificate = Utils.findRequiredViewAsType(source, R.id.ll_certificate, "field 'll_certificate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_unify_code = Utils.findRequiredViewAsType(source, R.id.edt_unify_code, "field 'edt_unify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_unify_code, "field 'iv_clear_unify_code' and method 'onClick'");
    target.iv_clear_unify_code = Utils.castView(view, R.id.iv_clear_unify_code, "field 'iv_clear_unify_code'", ImageView.class);
    ivClearUnifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edt_range, like edt_unify_code above, is an EditText bound as a field only, so text changes
    // are not routed to onClick by this binding.
    target.edt_range = Utils.findRequiredViewAsType(source, R.id.edt_range, "field 'edt_range'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_create_date, "field 'tv_select_create_date' and method 'onClick'");
    target.tv_select_create_date = Utils.castView(view, R.id.tv_select_create_date, "field 'tv_select_create_date'", TextView.class);
    tvSelectCreateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_business_term, "field 'tv_select_business_term' and method 'onClick'");
    target.tv_select_business_term = Utils.castView(view, R.id.tv_select_business_term, "field 'tv_select_business_term'", TextView.class);
    tvSelectBusinessTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from iv_top_info through view_one get fields only. view_left_step, view_zero and
    // view_one use findRequiredView with no cast, so their fields receive a plain View.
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
    // From here on, each view is looked up only to attach a listener. The description names only
    // the method, no activity field receives the view, and the local View field is the only
    // reference unbind can use.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forever, "method 'onClick'");
    llForeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_have_brand, "method 'onClick'");
    llHaveBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_brand, "method 'onClick'");
    llNoBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_select_file, "method 'onClick'");
    ivClearSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_license, "method 'onClick'");
    tvSearchLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_business_license, "method 'onClick'");
    tvSearchBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyInStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null, so code that may run after
    // unbind has to check for it.
    target.tvTitle = null;
    target.right_btn = null;
    target.cb_forever = null;
    target.iv_have_brand = null;
    target.iv_no_brand = null;
    target.iv_license = null;
    target.iv_clear_license = null;
    target.ll_business_license = null;
    target.iv_business_license = null;
    target.iv_clear_business_license = null;
    target.iv_certificate = null;
    target.tv_select_file = null;
    target.ll_select_file = null;
    target.ll_certificate = null;
    target.tv_next = null;
    target.edt_unify_code = null;
    target.iv_clear_unify_code = null;
    target.edt_range = null;
    target.tv_select_create_date = null;
    target.tv_select_business_term = null;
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

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // target, so a view that lives longer than the activity would otherwise keep the activity
    // reachable through it.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    ivClearLicenseView.setOnClickListener(null);
    ivClearLicenseView = null;
    ivBusinessLicenseView.setOnClickListener(null);
    ivBusinessLicenseView = null;
    ivClearBusinessLicenseView.setOnClickListener(null);
    ivClearBusinessLicenseView = null;
    ivCertificateView.setOnClickListener(null);
    ivCertificateView = null;
    tvSelectFileView.setOnClickListener(null);
    tvSelectFileView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivClearUnifyCodeView.setOnClickListener(null);
    ivClearUnifyCodeView = null;
    tvSelectCreateDateView.setOnClickListener(null);
    tvSelectCreateDateView = null;
    tvSelectBusinessTermView.setOnClickListener(null);
    tvSelectBusinessTermView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llForeverView.setOnClickListener(null);
    llForeverView = null;
    llHaveBrandView.setOnClickListener(null);
    llHaveBrandView = null;
    llNoBrandView.setOnClickListener(null);
    llNoBrandView = null;
    ivClearSelectFileView.setOnClickListener(null);
    ivClearSelectFileView = null;
    tvSearchLicenseView.setOnClickListener(null);
    tvSearchLicenseView = null;
    tvSearchBusinessLicenseView.setOnClickListener(null);
    tvSearchBusinessLicenseView = null;
  }
}
