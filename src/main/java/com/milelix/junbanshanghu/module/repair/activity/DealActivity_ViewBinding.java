/*
 * Connects DealActivity's layout to its fields and sends clicks from six views to the single
 * onClick, which tells them apart by view id: the back area, voice button, contact row, finish
 * button and the two level rows. Every lookup is required, so the constructor must run after the
 * layout is inflated and throws if an id is absent. Each clickable view is kept in a field so that
 * unbind can detach its listener. unbind also nulls every view field it set on the activity.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class DealActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private DealActivity target;

  private View view0570;

  private View view07ff;

  private View view0ba3;

  private View view0752;

  private View view05c7;

  private View view05c1;

  @UiThread
  public DealActivity_ViewBinding(DealActivity target) {
    // Searches from the decor view, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealActivity_ViewBinding(final DealActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // rlBack is both stored as a field and wired to onClick, so it is looked up once and then cast
    // to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view0570 = view;
    // The debouncing wrapper drops a tap that follows too quickly after the last accepted one, on
    // top of the activity's own fast-click checks for tvFinish and tvVoiceClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
    target.iv_height = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'iv_height'", ImageView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    view07ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The contact row, finish button and two level rows have no fields in the activity, so each is
    // found only to attach a listener and is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl1, "method 'onClick'");
    view0ba3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
    view0752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_normal, "method 'onClick'");
    view05c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'onClick'");
    view05c1 = view;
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
    DealActivity target = this.target;
    // The target is cleared before its fields are, so a repeated unbind fails fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.scrollView = null;
    target.iv_normal = null;
    target.iv_height = null;
    target.tvChoose = null;
    target.etText = null;
    target.tvVoiceClick = null;

    // Each stored view loses its listener, so no anonymous listener keeps the released activity
    // reachable through the view.
    view0570.setOnClickListener(null);
    view0570 = null;
    view07ff.setOnClickListener(null);
    view07ff = null;
    view0ba3.setOnClickListener(null);
    view0ba3 = null;
    view0752.setOnClickListener(null);
    view0752 = null;
    view05c7.setOnClickListener(null);
    view05c7 = null;
    view05c1.setOnClickListener(null);
    view05c1 = null;
  }
}
