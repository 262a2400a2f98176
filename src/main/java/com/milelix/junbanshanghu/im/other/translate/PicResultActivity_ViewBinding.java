/*
 * Binds PicResultActivity's views, found under a root view, into the activity's fields, including
 * a PhotoView and several RelativeLayouts. Clicks on back, share, collect, forward and remark
 * views all go through debounced listeners to the activity's onViewClicked(View). unbind undoes
 * this once: it nulls the activity's fields, removes the five listeners and then refuses any
 * further call.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.chrisbanes.photoview.PhotoView;
import com.milelix.junbanshanghu.R;

/**
 * Binds the views and click handlers of PicResultActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class PicResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly between construction and the first unbind call.
   */
  private PicResultActivity target;

  /**
   * These five views exist only so unbind can detach their click listeners.
   */
  private View viewIvBack;

  private View viewIvShare;

  private View viewIvCollect;

  private View viewIvForword;

  private View viewTvRemark;

  public PicResultActivity_ViewBinding(PicResultActivity target) {
    // Uses the decor view, so the views must belong to the activity's own window layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous listeners below capture it.
   */
  public PicResultActivity_ViewBinding(final PicResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming 'ivBack', so the layout has to contain
    // every id used here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debouncing ignores a further click while one debounced click is already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forword, "field 'ivForword' and method 'onViewClicked'");
    target.ivForword = Utils.castView(view, R.id.iv_forword, "field 'ivForword'", ImageView.class);
    viewIvForword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewTextTop sits between clickable views but is only assigned and gets no listener.
    target.viewTextTop = Utils.findRequiredViewAsType(source, R.id.view_text_top, "field 'viewTextTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    viewTvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // iv must be a PhotoView in the layout; any other view type makes the cast fail at bind time.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", PhotoView.class);
    // These last views are located and cast only; no click handling is set up for them here.
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.rlChange, "field 'rlChange'", RelativeLayout.class);
    target.include_bottom = Utils.findRequiredViewAsType(source, R.id.include_bottom, "field 'include_bottom'", RelativeLayout.class);
    target.include_bottom_item = Utils.findRequiredViewAsType(source, R.id.include_bottom_item, "field 'include_bottom_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PicResultActivity target = this.target;
    // Calling unbind twice throws instead of nulling already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivShare = null;
    target.ivCollect = null;
    target.ivForword = null;
    target.viewTextTop = null;
    target.tvRemark = null;
    target.rl = null;
    target.iv = null;
    target.rlChange = null;
    target.include_bottom = null;
    target.include_bottom_item = null;

    // Dropping the listeners stops clicks after unbind and releases the views' hold on the
    // captured activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvForword.setOnClickListener(null);
    viewIvForword = null;
    viewTvRemark.setOnClickListener(null);
    viewTvRemark = null;
  }
}
