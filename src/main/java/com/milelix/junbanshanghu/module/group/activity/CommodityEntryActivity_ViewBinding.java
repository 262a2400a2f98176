/*
 * Binds CommodityEntryActivity's header, filter rows, expandable list, search box and finish
 * button to its fields. It also routes eight of these views to the activity's single onClick
 * handler. The constructor finds each required view by id in the source view, casts it to the
 * field's type and assigns it. For each clickable view it installs a debouncing listener and keeps
 * the view in a private field. unbind clears every target field first and then detaches those
 * listeners through the kept views. It can run only once per binding, because a second call finds
 * target already null and throws.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommodityEntryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private CommodityEntryActivity target;

  /**
   * The eight View fields below exist only so unbind can reach the clicked views after the
   * target's own fields are nulled.
   */
  private View rlBackView;

  private View rightBtnView;

  private View ivVoiceView;

  private View rlClickView;

  private View llStateView;

  private View llIsCheckView;

  private View tvFinishView;

  private View ivSearchCloseView;

  public CommodityEntryActivity_ViewBinding(CommodityEntryActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityEntryActivity_ViewBinding(final CommodityEntryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw immediately, naming the
    // field in the message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Every clickable view gets its own debouncing listener, and all of them call the same
    // target.onClick, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvState and tvIsCheck are bound as plain fields; clicks come from their surrounding rows
    // llState and llIsCheck, not from the text views.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llState, "field 'llState' and method 'onClick'");
    target.llState = Utils.castView(view, R.id.llState, "field 'llState'", LinearLayout.class);
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIsCheck = Utils.findRequiredViewAsType(source, R.id.tvIsCheck, "field 'tvIsCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llIsCheck, "field 'llIsCheck' and method 'onClick'");
    target.llIsCheck = Utils.castView(view, R.id.llIsCheck, "field 'llIsCheck'", LinearLayout.class);
    llIsCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The expandable list is bound only as a field; its adapter and listeners are set elsewhere.
    target.exlistview = Utils.findRequiredViewAsType(source, R.id.exlistview, "field 'exlistview'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The description string uses the snake_case name iv_search_close, matching the target field
    // as written.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommodityEntryActivity target = this.target;
    // Guards against unbinding twice; the binding cannot be reused after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are nulled before listeners are removed; the order is harmless because the
    // removal below uses the private view fields.
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivVoice = null;
    target.rlClick = null;
    target.tvState = null;
    target.llState = null;
    target.tvIsCheck = null;
    target.llIsCheck = null;
    target.exlistview = null;
    target.tvFinish = null;
    target.lll = null;
    target.et = null;
    target.iv_search_close = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    llIsCheckView.setOnClickListener(null);
    llIsCheckView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
  }
}
