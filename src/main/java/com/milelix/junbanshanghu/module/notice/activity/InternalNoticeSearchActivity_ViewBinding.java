/*
 * Binds the search activity to its layout in Butter Knife style. It finds each view in the decor
 * view or in a given root and stores it in the activity's matching field. Clicks on five views are
 * routed to the activity's onClick through debouncing listeners. unbind clears those fields and
 * listeners again.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class InternalNoticeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private InternalNoticeSearchActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewSearchClose;
  private View viewVoice;
  private View viewCancel;
  private View viewSelf;
  private View viewHead;

  public InternalNoticeSearchActivity_ViewBinding(InternalNoticeSearchActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InternalNoticeSearchActivity_ViewBinding(final InternalNoticeSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent; the quoted text names the field or
    // method in that error.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    viewSearchClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_self = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tv_self'", TextView.class);
    target.view_self = Utils.findRequiredView(source, R.id.view_self, "field 'view_self'");
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    // Cancel and the two tab rows are bound only for clicks, so the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self, "method 'onClick'");
    viewSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InternalNoticeSearchActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.tv_self = null;
    target.view_self = null;
    target.tv_head = null;
    target.view_head = null;
    target.view_pager = null;
    target.ll_change = null;

    // Listeners are removed so the views no longer call back into the activity.
    viewSearchClose.setOnClickListener(null);
    viewSearchClose = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSelf.setOnClickListener(null);
    viewSelf = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
  }
}
