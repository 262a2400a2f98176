/*
 * Finds the registration screen's views under a root view, stores them in the activity's fields,
 * and sends clicks from eight of them to the activity's single onClick(View). All lookups happen
 * once, in the constructor. A view that is missing from the layout, or is the wrong widget type,
 * makes binding throw at that point instead of failing later with a null or a bad cast. Each view
 * that gets a listener is also kept in a private field here, so that unbind() can detach it.
 * unbind() may run only once; it clears the activity's view fields and releases the listeners.
 */
package com.milelix.junbanshanghu.module.home.activity;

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

public class PublicRepairRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind() sets this to null, and that null is how a
   * second unbind() is detected.
   */
  private PublicRepairRegistrationActivity target;

  /**
   * References to the views that got click listeners, held only so unbind() can remove those
   * listeners; view7f08040b, view7f08041f and view7f080430 have no matching field on the activity,
   * so these are the only references to them here.
   */
  private View view7f0803eb;

  private View view7f0805c2;

  private View view7f0803f2;

  private View view7f08055a;

  private View view7f0805e4;

  private View view7f08040b;

  private View view7f08041f;

  private View view7f080430;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set
   * when this runs, or the first required lookup throws.
   */
  public PublicRepairRegistrationActivity_ViewBinding(PublicRepairRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up under source; if a lookup fails, binding stops there, leaving the
   * earlier activity fields assigned and the later ones unset.
   */
  public PublicRepairRegistrationActivity_ViewBinding(final PublicRepairRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view is not the requested type; the string serves only that
    // message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // A view that needs both a field and a listener is fetched once as a plain View, then cast for
    // the field, and the same instance is kept for the listener and for unbind().
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f0803eb = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this class forwards to the same target.onClick, so that method must
        // tell the clicked views apart itself.
        target.onClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    view7f0805c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    view7f0803f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view7f08055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_tip_operation = Utils.findRequiredViewAsType(source, R.id.ll_tip_operation, "field 'll_tip_operation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_hide, "field 'tv_change_hide' and method 'onClick'");
    target.tv_change_hide = Utils.castView(view, R.id.tv_change_hide, "field 'tv_change_hide'", TextView.class);
    view7f0805e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_change_hide = Utils.findRequiredViewAsType(source, R.id.iv_change_hide, "field 'iv_change_hide'", ImageView.class);
    target.iv_common = Utils.findRequiredViewAsType(source, R.id.iv_common, "field 'iv_common'", ImageView.class);
    target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
    target.iv_wuye = Utils.findRequiredViewAsType(source, R.id.iv_wuye, "field 'iv_wuye'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // rl_common, rl_person and rl_wuye are looked up only to attach a listener; the description
    // says "method" because no activity field receives them.
    view = Utils.findRequiredView(source, R.id.rl_common, "method 'onClick'");
    view7f08040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person, "method 'onClick'");
    view7f08041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wuye, "method 'onClick'");
    view7f080430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PublicRepairRegistrationActivity target = this.target;
    // A repeated call finds target already null and throws, so each binding must be paired with
    // exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, and any activity code that reads them
    // after unbind() gets null.
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tv1 = null;
    target.etText = null;
    target.tvVoiceClick = null;
    target.ll = null;
    target.rvPic = null;
    target.ll1 = null;
    target.tvChoose = null;
    target.rlClick = null;
    target.tvFinish = null;
    target.tvNum = null;
    target.tv_tip = null;
    target.ll_tip_operation = null;
    target.tv_change_hide = null;
    target.iv_change_hide = null;
    target.iv_common = null;
    target.iv_person = null;
    target.iv_wuye = null;
    target.rv = null;
    target.refreshLayout = null;
    target.tvResult = null;

    // Removing the listeners stops the views from holding the anonymous listener objects, which
    // capture target; nulling the fields then drops this binding's own references to the views.
    view7f0803eb.setOnClickListener(null);
    view7f0803eb = null;
    view7f0805c2.setOnClickListener(null);
    view7f0805c2 = null;
    view7f0803f2.setOnClickListener(null);
    view7f0803f2 = null;
    view7f08055a.setOnClickListener(null);
    view7f08055a = null;
    view7f0805e4.setOnClickListener(null);
    view7f0805e4 = null;
    view7f08040b.setOnClickListener(null);
    view7f08040b = null;
    view7f08041f.setOnClickListener(null);
    view7f08041f = null;
    view7f080430.setOnClickListener(null);
    view7f080430 = null;
  }
}
