/*
 * Binds LookCommodityAuditActivity's fields to views found by id and connects the back area and
 * the two text buttons to its onClick; unbind detaches everything. Each clickable view is found
 * once, cast into its activity field, and also kept here untyped so unbind can remove its listener
 * after the activity's fields are nulled. The binding can be cleared only once: a second unbind
 * throws.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class LookCommodityAuditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the binding as cleared.
   */
  private LookCommodityAuditActivity target;

  private View rlBackView;

  private View tvComintView;

  private View tvSaveView;

  /**
   * Searches the window's decor view, so the activity's layout must be set first.
   */
  public LookCommodityAuditActivity_ViewBinding(LookCommodityAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookCommodityAuditActivity_ViewBinding(final LookCommodityAuditActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw an exception if an id is missing from the layout or bound to a different view
    // type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tvFenlei, "field 'tvFenlei'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tvDanwei, "field 'tvDanwei'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tvKucun, "field 'tvKucun'", TextView.class);
    target.tvIsCheck = Utils.findRequiredViewAsType(source, R.id.tvIsCheck, "field 'tvIsCheck'", TextView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.llClick, "field 'llClick'", LinearLayout.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    // tvComint is both a field and a click target, so the one found view serves both, with the
    // cast checked once.
    view = Utils.findRequiredView(source, R.id.tvComint, "field 'tvComint' and method 'onClick'");
    target.tvComint = Utils.castView(view, R.id.tvComint, "field 'tvComint'", TextView.class);
    tvComintView = view;
    // The debouncing listener drops quick repeat taps and hands the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDai = Utils.findRequiredViewAsType(source, R.id.llDai, "field 'llDai'", LinearLayout.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LookCommodityAuditActivity target = this.target;
    // Called twice, this throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvFenlei = null;
    target.tvDanwei = null;
    target.tvKucun = null;
    target.tvIsCheck = null;
    target.llClick = null;
    target.rvPic = null;
    target.tvComint = null;
    target.tvSave = null;
    target.llDai = null;
    target.lll = null;

    // Uses the copies kept in this class, since the activity fields were just set to null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvComintView.setOnClickListener(null);
    tvComintView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
