/*
 * Binds DealActivity's form (text input, tip and hide controls, a scroll view and five option
 * images) to the activity's fields, and routes taps on ten views to the activity's onClick(View).
 * Three of the clickable views are also fields on the activity, cast from the same lookup; the
 * other seven are only listened to. Every lookup is required, so the layout must define all these
 * ids with matching widget types before the constructor runs. unbind() must come once, after which
 * the activity's view fields are null.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
  private DealActivity target;

  /**
   * References to the ten clicked views, held only so unbind() can remove their listeners; a view
   * that is both a field and clickable keeps one reference here too.
   */
  private View viewRlBack;
  private View viewTvVoiceClick;
  private View viewTvChangeHide;
  private View viewRlCommon;
  private View viewRlPerson;
  private View viewRlWuye;
  private View viewTvFinish;
  private View viewRl1;
  private View viewRlNormal;
  private View viewRlHeight;

  @UiThread
  public DealActivity_ViewBinding(DealActivity target) {
    // Convenience form for an activity: the decor view is the root all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealActivity_ViewBinding(final DealActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click: findRequiredView gets the view, castView
    // checks it is a RelativeLayout, and the same instance gets the listener, so field and
    // listener always refer to one view.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    // Plain field bindings; a missing id or a different widget type throws an exception that names
    // the field.
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
    target.iv_wuye = Utils.findRequiredViewAsType(source, R.id.iv_wuye, "field 'iv_wuye'", ImageView.class);
    target.iv_common = Utils.findRequiredViewAsType(source, R.id.iv_common, "field 'iv_common'", ImageView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
    target.iv_height = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'iv_height'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    viewTvVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // tv_change_hide is stored and listened to, while iv_change_hide below is only stored and gets
    // no listener here.
    view = Utils.findRequiredView(source, R.id.tv_change_hide, "field 'tv_change_hide' and method 'onClick'");
    target.tv_change_hide = Utils.castView(view, R.id.tv_change_hide, "field 'tv_change_hide'", TextView.class);
    viewTvChangeHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_change_hide = Utils.findRequiredViewAsType(source, R.id.iv_change_hide, "field 'iv_change_hide'", ImageView.class);
    target.ll_tip_operation = Utils.findRequiredViewAsType(source, R.id.ll_tip_operation, "field 'll_tip_operation'", LinearLayout.class);
    // From here on the clicked views have no field on the activity, so the error text names only
    // the method.
    view = Utils.findRequiredView(source, R.id.rl_common, "method 'onClick'");
    viewRlCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person, "method 'onClick'");
    viewRlPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wuye, "method 'onClick'");
    viewRlWuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvFinish is found only for its click; this class gives the activity no tvFinish field.
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl1, "method 'onClick'");
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_normal, "method 'onClick'");
    viewRlNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'onClick'");
    viewRlHeight = view;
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
    // Copy target to a local before nulling the field so the clearing below still reaches the
    // activity.
    DealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views; code in the activity
    // that reads them after unbind() sees null.
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.etText = null;
    target.iv_person = null;
    target.iv_wuye = null;
    target.iv_common = null;
    target.iv_normal = null;
    target.iv_height = null;
    target.scrollView = null;
    target.tvChoose = null;
    target.ivImage = null;
    target.tvVoiceClick = null;
    target.tv_tip = null;
    target.tv_change_hide = null;
    target.iv_change_hide = null;
    target.ll_tip_operation = null;

    // Every view stored in the constructor must be detached here, or its listener keeps the
    // activity reachable through the captured target.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvVoiceClick.setOnClickListener(null);
    viewTvVoiceClick = null;
    viewTvChangeHide.setOnClickListener(null);
    viewTvChangeHide = null;
    viewRlCommon.setOnClickListener(null);
    viewRlCommon = null;
    viewRlPerson.setOnClickListener(null);
    viewRlPerson = null;
    viewRlWuye.setOnClickListener(null);
    viewRlWuye = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewRlNormal.setOnClickListener(null);
    viewRlNormal = null;
    viewRlHeight.setOnClickListener(null);
    viewRlHeight = null;
  }
}
