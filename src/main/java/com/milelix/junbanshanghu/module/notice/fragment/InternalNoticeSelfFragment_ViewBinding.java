/*
 * Binds the views of a notice list screen to fields of an InternalNoticeSelfFragment and wires
 * four of them to its single onClick method. The constructor looks up each view by id in the given
 * root and casts it to the field's type. For the clickable views it also keeps the view here, so
 * unbind can detach the listener. unbind must run once, and after it the fragment's view fields
 * are null; a second call throws.
 */
package com.milelix.junbanshanghu.module.notice.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class InternalNoticeSelfFragment_ViewBinding implements Unbinder {
  private InternalNoticeSelfFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View llTimeNoticeView;

  private View tvSendView;

  private View tvCancelOrDraftView;

  private View tvSendNoticeView;

  public InternalNoticeSelfFragment_ViewBinding(final InternalNoticeSelfFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message text names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_time_notice, "field 'll_time_notice' and method 'onClick'");
    target.ll_time_notice = Utils.castView(view, R.id.ll_time_notice, "field 'll_time_notice'", LinearLayout.class);
    llTimeNoticeView = view;
    // The debouncing listener drops a second click that arrives before its posted reset runs, so a
    // fast double tap calls onClick once. All four listeners call the same onClick, which has to
    // tell the views apart by itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time_notice_num = Utils.findRequiredViewAsType(source, R.id.tv_time_notice_num, "field 'tv_time_notice_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_or_draft, "field 'tv_cancel_or_draft' and method 'onClick'");
    target.tv_cancel_or_draft = Utils.castView(view, R.id.tv_cancel_or_draft, "field 'tv_cancel_or_draft'", TextView.class);
    tvCancelOrDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_select_type = Utils.findRequiredViewAsType(source, R.id.ll_select_type, "field 'll_select_type'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_notice, "field 'tv_send_notice' and method 'onClick'");
    target.tv_send_notice = Utils.castView(view, R.id.tv_send_notice, "field 'tv_send_notice'", TextView.class);
    tvSendNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InternalNoticeSelfFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_time_notice = null;
    target.tv_time_notice_num = null;
    target.tv_send = null;
    target.tv_cancel_or_draft = null;
    target.ll_select_type = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.tv_send_notice = null;

    // Listeners are removed so the views no longer reference the anonymous classes that hold the
    // fragment.
    llTimeNoticeView.setOnClickListener(null);
    llTimeNoticeView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCancelOrDraftView.setOnClickListener(null);
    tvCancelOrDraftView = null;
    tvSendNoticeView.setOnClickListener(null);
    tvSendNoticeView = null;
  }
}
