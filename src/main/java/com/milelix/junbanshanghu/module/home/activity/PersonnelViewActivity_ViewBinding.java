/*
 * Binds PersonnelViewActivity's annotated view fields to views found by id under a root view, and
 * routes clicks on its six clickable views to the activity's onClick. The constructor finds each
 * view, checks its type and stores it in the activity, keeping its own reference to each clickable
 * view. unbind later clears the activity's fields and removes those click listeners, and a second
 * call throws.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class PersonnelViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonnelViewActivity target;

  /**
   * Kept so unbind can remove listeners after the activity's own fields have been cleared.
   */
  private View rlBackView;
  private View llXiaoquView;
  private View llLoudongView;
  private View llDanyuanView;
  private View llFangjianView;
  private View tvFinishView;

  public PersonnelViewActivity_ViewBinding(PersonnelViewActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PersonnelViewActivity_ViewBinding(final PersonnelViewActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type throws, and the quoted text names the field in
    // that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llXiaoqu, "field 'llXiaoqu' and method 'onClick'");
    target.llXiaoqu = Utils.castView(view, R.id.llXiaoqu, "field 'llXiaoqu'", LinearLayout.class);
    llXiaoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoudong, "field 'llLoudong' and method 'onClick'");
    target.llLoudong = Utils.castView(view, R.id.llLoudong, "field 'llLoudong'", LinearLayout.class);
    llLoudongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDanyuan, "field 'llDanyuan' and method 'onClick'");
    target.llDanyuan = Utils.castView(view, R.id.llDanyuan, "field 'llDanyuan'", LinearLayout.class);
    llDanyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFangjian, "field 'llFangjian' and method 'onClick'");
    target.llFangjian = Utils.castView(view, R.id.llFangjian, "field 'llFangjian'", LinearLayout.class);
    llFangjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonnelViewActivity target = this.target;
    // Calling unbind twice throws rather than failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.llXiaoqu = null;
    target.llLoudong = null;
    target.llDanyuan = null;
    target.llFangjian = null;
    target.tvAddress = null;
    target.tvFinish = null;
    target.tvNum = null;
    target.rvList = null;

    // Removing listeners stops clicks from reaching an activity whose fields are already null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llXiaoquView.setOnClickListener(null);
    llXiaoquView = null;
    llLoudongView.setOnClickListener(null);
    llLoudongView = null;
    llDanyuanView.setOnClickListener(null);
    llDanyuanView = null;
    llFangjianView.setOnClickListener(null);
    llFangjianView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
