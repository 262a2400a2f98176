/*
 * Connects MyBusinessCardActivity's annotated fields to views looked up by id in a source view,
 * which defaults to the window's decor view. It routes the four clickable views to the activity's
 * onClick through DebouncingOnClickListener. Those four views are also kept in fields of their
 * own, so unbind can detach their listeners after it has nulled every field on the activity.
 * unbind may run only once per instance.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class MyBusinessCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that bindings are
   * already cleared.
   */
  private MyBusinessCardActivity target;

  /**
   * The clickable views are held here as well because unbind nulls the activity's fields before it
   * removes the listeners.
   */
  private View rlBackView;
  private View tvFenxiangView;
  private View tvBaocunView;
  private View ivyinsiView;

  public MyBusinessCardActivity_ViewBinding(MyBusinessCardActivity target) {
    // Binds against the whole window, so every id below must be present in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyBusinessCardActivity_ViewBinding(final MyBusinessCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // For clickable views, lookup and cast are split so the same View object can then receive the
    // listener; the description names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a rapid double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJunbanNum1 = Utils.findRequiredViewAsType(source, R.id.tvJunbanNum1, "field 'tvJunbanNum1'", TextView.class);
    target.tvJunbanNum = Utils.findRequiredViewAsType(source, R.id.tvJunbanNum, "field 'tvJunbanNum'", TextView.class);
    target.llJunbanNum = Utils.findRequiredViewAsType(source, R.id.llJunbanNum, "field 'llJunbanNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFenxiang, "field 'tvFenxiang' and method 'onClick'");
    target.tvFenxiang = Utils.castView(view, R.id.tvFenxiang, "field 'tvFenxiang'", LinearLayout.class);
    tvFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBaocun, "field 'tvBaocun' and method 'onClick'");
    target.tvBaocun = Utils.castView(view, R.id.tvBaocun, "field 'tvBaocun'", LinearLayout.class);
    tvBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivyinsi, "field 'ivyinsi' and method 'onClick'");
    target.ivyinsi = Utils.castView(view, R.id.ivyinsi, "field 'ivyinsi'", ImageView.class);
    ivyinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivFenxiang = Utils.findRequiredViewAsType(source, R.id.ivFenxiang, "field 'ivFenxiang'", ImageView.class);
    target.ivBaocun = Utils.findRequiredViewAsType(source, R.id.ivBaocun, "field 'ivBaocun'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBusinessCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.ivHeaderIcon = null;
    target.tvName = null;
    target.tvJunbanNum1 = null;
    target.tvJunbanNum = null;
    target.llJunbanNum = null;
    target.tvFenxiang = null;
    target.tvBaocun = null;
    target.ivyinsi = null;
    target.ivIcon = null;
    target.ivFenxiang = null;
    target.ivBaocun = null;
    target.ll1 = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity as target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvFenxiangView.setOnClickListener(null);
    tvFenxiangView = null;
    tvBaocunView.setOnClickListener(null);
    tvBaocunView = null;
    ivyinsiView.setOnClickListener(null);
    ivyinsiView = null;
  }
}
