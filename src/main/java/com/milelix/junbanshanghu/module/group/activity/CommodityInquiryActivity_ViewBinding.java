/*
 * Binds the views of CommodityInquiryActivity's layout into the activity's @BindView fields and
 * sends clicks from rlBack, iv_voice, rlClick and iv_search_close to its onClick method. The
 * constructor looks up each view under the source view and assigns it. It wraps each click target
 * in a DebouncingOnClickListener and keeps that view in a private field. unbind nulls the fields,
 * then uses the kept views to remove the listeners, and may be called only once.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanshanghu.R;

public class CommodityInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind, so a non-null value means the binding is still live.
   */
  private CommodityInquiryActivity target;

  /**
   * The four View fields keep the click targets rlBack, iv_voice, rlClick and iv_search_close, in
   * that order, so unbind can detach their listeners.
   */
  private View view2131232652;

  private View view2131231759;

  private View view2131232660;

  private View view2131231707;

  public CommodityInquiryActivity_ViewBinding(CommodityInquiryActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityInquiryActivity_ViewBinding(final CommodityInquiryActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Found once as a plain View so the same instance can be cast for the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view2131232652 = view;
    // Each click is passed to the activity's onClick, which switches on the view id to decide the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view2131231759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    view2131232660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    // viewDai is bound as a plain View with no cast because the field is declared as View; it
    // serves only as the badge anchor.
    target.viewDai = Utils.findRequiredView(source, R.id.viewDai, "field 'viewDai'");
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    view2131231707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommodityInquiryActivity target = this.target;
    // Throws on a repeat call, because the fields and listeners were already cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivVoice = null;
    target.rlClick = null;
    target.stl = null;
    target.nsvp = null;
    target.viewDai = null;
    target.lll = null;
    target.et = null;
    target.iv_search_close = null;

    // Detaching listeners stops the views from holding the activity through the captured target
    // after unbinding.
    view2131232652.setOnClickListener(null);
    view2131232652 = null;
    view2131231759.setOnClickListener(null);
    view2131231759 = null;
    view2131232660.setOnClickListener(null);
    view2131232660 = null;
    view2131231707.setOnClickListener(null);
    view2131231707 = null;
  }
}
