/*
 * Connects a CommunityBulletinActivity to its views through Butter Knife. The constructor finds
 * each required view under the given root, writes it into the activity's fields and sends taps on
 * rlBack, tv1 and tv2 to the activity's onClick. It also keeps its own references to those three
 * clickable views, because unbind needs them to detach the listeners after it has nulled the
 * activity's fields.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommunityBulletinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private CommunityBulletinActivity target;

  /**
   * Held apart from target.rlBack so the listener can still be removed after that field is nulled.
   */
  private View viewRlBack;
  private View viewTv1;
  private View viewTv2;

  @UiThread
  public CommunityBulletinActivity_ViewBinding(CommunityBulletinActivity target) {
    // Searches from the window's decor view, so every id must be inside this activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityBulletinActivity_ViewBinding(final CommunityBulletinActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException with the quoted
    // description. A layout mismatch therefore fails here at bind time rather than later with a
    // null field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debounced listener drops rapid repeat taps. All three clickable views share onClick,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityBulletinActivity target = this.target;
    // Reading and nulling target first makes a second call throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tv1 = null;
    target.tv2 = null;
    target.viewPager = null;
    target.lll = null;

    // Detaching the listeners releases the anonymous classes' hold on the former target, so a view
    // that outlives the activity does not keep it reachable.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
  }
}
