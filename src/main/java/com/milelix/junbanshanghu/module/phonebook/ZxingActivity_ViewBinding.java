/*
 * Connects ZxingActivity's scanner view, back button and album text to its fields. The constructor
 * routes taps on the last two through a debouncing listener into onViewClicked. unbind nulls the
 * three fields and removes both listeners, and a second call throws.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Binds ZxingActivity's views and routes its clickable ones to onViewClicked.
 */
public class ZxingActivity_ViewBinding implements Unbinder {
  private ZxingActivity target;

  /**
   * The clickable views are kept apart from the activity fields so unbind can still reach them
   * after nulling those fields.
   */
  private View ivBackView;

  private View tvAlbumView;

  /**
   * Searches the decor view, so setContentView must have run first.
   */
  @UiThread
  public ZxingActivity_ViewBinding(ZxingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxingActivity_ViewBinding(final ZxingActivity target, View source) {
    this.target = target;

    View view;
    // The scanner view gets no listener; its results arrive through the delegate the activity sets
    // itself.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and album share one handler, which chooses by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onViewClicked'");
    target.tvAlbum = Utils.castView(view, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    tvAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingview = null;
    target.ivBack = null;
    target.tvAlbum = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
  }
}
