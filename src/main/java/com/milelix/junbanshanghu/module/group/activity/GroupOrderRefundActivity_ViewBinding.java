/*
 * Connects a GroupOrderRefundActivity to its layout by finding each view by resource id under a
 * root view and storing it, cast to the field's type, in the activity's fields. Clicks on eight of
 * these views are routed to the activity's single onClick(View). The constructor does all lookups
 * and listener setup in one pass. unbind() undoes that work: it nulls the activity's view fields,
 * detaches the stored listeners and releases the stored views, and it can succeed only once per
 * binding object.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

/**
 * The target field doubles as a state flag: it is non-null while the binding is live and null
 * after unbind, which is how a repeated unbind is detected.
 */
public class GroupOrderRefundActivity_ViewBinding implements Unbinder {
  private GroupOrderRefundActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can detach it later;
   * llAllC, ll_ing, ll_finish, tvNo and tvYes have no activity field, so these references are the
   * only handles kept on them.
   */
  private View rlBackView;

  private View ivVoiceView;

  private View ivSearchCloseView;

  private View llAllCView;

  private View llIngView;

  private View llFinishView;

  private View tvNoView;

  private View tvYesView;

  /**
   * The window's decor view is the root of the search, so the activity's content must already be
   * set before this runs; otherwise the required lookups below find nothing and throw.
   */
  public GroupOrderRefundActivity_ViewBinding(GroupOrderRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the
   * field or method when an id is absent under source or has the wrong class, so a layout missing
   * any of these ids stops construction immediately.
   */
  public GroupOrderRefundActivity_ViewBinding(final GroupOrderRefundActivity target, View source) {
    this.target = target;

    // view is reused for every clickable id: it is looked up, cast into the activity field if
    // there is one, saved in the matching private field, then given its listener.
    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener suppresses further clicks that arrive before the current one has
    // been dispatched, so quick double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same target.onClick, so the activity has to
        // branch on v.getId() to know which view was tapped.
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.tv_ing = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tv_ing'", TextView.class);
    // view_ing and view_finish are stored as plain View, so no cast is done and any view type with
    // that id is accepted.
    target.view_ing = Utils.findRequiredView(source, R.id.view_ing, "field 'view_ing'");
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.view_finish = Utils.findRequiredView(source, R.id.view_finish, "field 'view_finish'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.llVisible = Utils.findRequiredViewAsType(source, R.id.llVisible, "field 'llVisible'", LinearLayout.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.ivAll, "field 'ivAll'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.et, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llAllC is bound only for its click; the description string reflects that no field receives
    // it.
    view = Utils.findRequiredView(source, R.id.llAllC, "method 'onClick'");
    llAllCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ing, "method 'onClick'");
    llIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNo, "method 'onClick'");
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYes, "method 'onClick'");
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupOrderRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping the old view tree
    // reachable after unbinding.
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtnImage = null;
    target.ivVoice = null;
    target.rlClick = null;
    target.lll = null;
    target.tv_ing = null;
    target.view_ing = null;
    target.tv_finish = null;
    target.view_finish = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.llVisible = null;
    target.ivAll = null;
    target.tvAll = null;
    target.edt = null;
    target.iv_search_close = null;

    // The anonymous listeners capture target, so removing them from each stored view breaks the
    // path from the views back to the activity; every stored view was set in the constructor, so
    // none is null here.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    llAllCView.setOnClickListener(null);
    llAllCView = null;
    llIngView.setOnClickListener(null);
    llIngView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
