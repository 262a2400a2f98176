/*
 * Ties CommunityPolicyReleaseActivity to its layout with Butter Knife. The constructor finds seven
 * fields' views under the root. The five clickable ones (tvType1, tvType2, iv_cover, tvFinish and
 * rlBack) get debounced listeners that all call the activity's single onClick. unbind runs once:
 * it drops the target, nulls the fields and then clears each recorded listener.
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

public class CommunityPolicyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor; unbind nulls it, and a second unbind throws on that null.
   */
  private CommunityPolicyReleaseActivity target;

  /**
   * One slot per clickable view, kept so unbind can remove listeners after the activity's fields
   * are gone.
   */
  private View viewTvType1;
  private View viewTvType2;
  private View viewIvCover;
  private View viewTvFinish;
  private View viewRlBack;

  @UiThread
  public CommunityPolicyReleaseActivity_ViewBinding(CommunityPolicyReleaseActivity target) {
    // Uses the window's decor view as root, so all ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPolicyReleaseActivity_ViewBinding(final CommunityPolicyReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which throws IllegalStateException with the quoted
    // text when the id is missing or the class differs.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvType1, "field 'tvType1' and method 'onClick'");
    target.tvType1 = Utils.castView(view, R.id.tvType1, "field 'tvType1'", TextView.class);
    viewTvType1 = view;
    // Each debounced listener drops a burst of repeat taps and forwards one to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType2, "field 'tvType2' and method 'onClick'");
    target.tvType2 = Utils.castView(view, R.id.tvType2, "field 'tvType2'", TextView.class);
    viewTvType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    // The field is ivCover while the id is iv_cover; the quoted text names the field so a failure
    // points at the Java side.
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
    // rlBack has no field in the activity, only a click method, so it is found but never stored on
    // the target.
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
    CommunityPolicyReleaseActivity target = this.target;
    // Failing fast on a second call keeps unbind from dereferencing listener views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etTitle = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.ivCover = null;
    target.etContent = null;
    // rlBack is absent from this list because the activity has no field for it.
    target.tvFinish = null;

    viewTvType1.setOnClickListener(null);
    viewTvType1 = null;
    viewTvType2.setOnClickListener(null);
    viewTvType2 = null;
    viewIvCover.setOnClickListener(null);
    viewIvCover = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    // The back button's listener still needs removing even though it had no field to null.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
