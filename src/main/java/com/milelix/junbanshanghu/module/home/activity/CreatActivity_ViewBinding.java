/*
 * Looks up fifteen views of CreatActivity's layout, stores them in the activity's fields, and
 * attaches click listeners to six further views that all forward to the activity's onClick(View).
 * Those six are found by literal numbers instead of R.id constants, and their references are kept
 * in fields named after the numbers so unbind() can clear their listeners. Construction needs the
 * layout in place because every lookup is required; unbind() reverses both steps and throws if
 * called twice.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CreatActivity_ViewBinding implements Unbinder {
  private CreatActivity target;

  /**
   * Each field holds the view found under the number in its name; the fields exist only for
   * unbind().
   */
  private View view2131232652;
  private View view2131232641;
  private View view2131232673;
  private View view2131232683;
  private View view2131233343;
  private View view2131232678;

  @UiThread
  public CreatActivity_ViewBinding(CreatActivity target) {
    // Uses the decor view as the search root, so the views must be in the window before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatActivity_ViewBinding(final CreatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is not the given type, so a layout mismatch shows up here at bind time instead of later.
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tvHangye, "field 'tvHangye'", TextView.class);
    target.rlHangye = Utils.findRequiredViewAsType(source, R.id.rlHangye, "field 'rlHangye'", RelativeLayout.class);
    target.rlQUyu = Utils.findRequiredViewAsType(source, R.id.rlQUyu, "field 'rlQUyu'", LinearLayout.class);
    target.tvQuyu = Utils.findRequiredViewAsType(source, R.id.tvQuyu, "field 'tvQuyu'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.rlModel = Utils.findRequiredViewAsType(source, R.id.rlModel, "field 'rlModel'", RelativeLayout.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll_name_and_address = Utils.findRequiredViewAsType(source, R.id.ll_name_and_address, "field 'll_name_and_address'", LinearLayout.class);
    // The id is the literal number, so this only finds a view while the layout gives some view
    // that id; otherwise binding throws here.
    view = Utils.findRequiredView(source, 2131232652, "method 'onClick'");
    view2131232652 = view;
    // Each listener passes the tapped view itself on, so the activity's onClick must branch on
    // view.getId() to know which of the six was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232641, "method 'onClick'");
    view2131232641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232673, "method 'onClick'");
    view2131232673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232683, "method 'onClick'");
    view2131232683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131233343, "method 'onClick'");
    view2131233343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232678, "method 'onClick'");
    view2131232678 = view;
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
    CreatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a second unbind() fails at the check above instead of
    // clearing again.
    this.target = null;

    target.tvHangye = null;
    target.rlHangye = null;
    target.rlQUyu = null;
    target.tvQuyu = null;
    target.tvFinish = null;
    target.rlModel = null;
    target.tvModel = null;
    target.etName = null;
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ll1 = null;
    target.ll_name_and_address = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    view2131232652.setOnClickListener(null);
    view2131232652 = null;
    view2131232641.setOnClickListener(null);
    view2131232641 = null;
    view2131232673.setOnClickListener(null);
    view2131232673 = null;
    view2131232683.setOnClickListener(null);
    view2131232683 = null;
    view2131233343.setOnClickListener(null);
    view2131233343 = null;
    view2131232678.setOnClickListener(null);
    view2131232678 = null;
  }
}
