/*
 * Binds the views of DetailedAddressLocationActivity's layout into the activity's fields and sends
 * taps on four of them to its onViewClicked(View). The constructor finds each id under one root
 * view, casts it to the field's type and stores it on the activity. For clickable views it also
 * attaches a ButterKnife DebouncingOnClickListener that passes the tapped view on. unbind undoes
 * this once: it nulls the activity's fields, then removes each listener through the view it kept
 * in its own private field.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class DetailedAddressLocationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it so that a second unbind call fails instead of running
   * again.
   */
  private DetailedAddressLocationActivity target;

  /**
   * These four references exist only so unbind can detach the listeners after it has already
   * nulled the activity's fields.
   */
  private View viewRightBtn;
  private View viewRlBack;
  private View viewTv;
  private View viewIvVoice;

  @UiThread
  public DetailedAddressLocationActivity_ViewBinding(DetailedAddressLocationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; otherwise the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedAddressLocationActivity_ViewBinding(final DetailedAddressLocationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is missing or the view has
    // another type; the quoted description names the field and method in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    viewRightBtn = view;
    // The debouncing listener ignores a further tap until the main thread runs its next posted
    // task, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same method with the tapped view, so onViewClicked has
        // to tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressDesc = Utils.findRequiredViewAsType(source, R.id.addressDesc, "field 'addressDesc'", TextView.class);
    target.llPoi = Utils.findRequiredViewAsType(source, R.id.ll_poi, "field 'llPoi'", LinearLayout.class);
    target.tvNolocation = Utils.findRequiredViewAsType(source, R.id.tv_nolocation, "field 'tvNolocation'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    // btnEnsure gets no listener here, and neither does ivSearchClose; only rightBtn, rlBack, tv
    // and iv_voice are wired.
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    viewTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'onViewClicked'");
    target.iv_voice = Utils.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedAddressLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightBtn = null;
    target.rlBack = null;
    target.address = null;
    target.addressDesc = null;
    target.llPoi = null;
    target.tvNolocation = null;
    target.lvData = null;
    target.btnEnsure = null;
    target.tv = null;
    target.et = null;
    target.iv_voice = null;
    target.ivSearchClose = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so the
    // views stop referencing it.
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTv.setOnClickListener(null);
    viewTv = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
  }
}
