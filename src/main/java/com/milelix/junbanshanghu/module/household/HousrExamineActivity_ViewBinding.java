/*
 * Binds the pending-audit screen's refresh layout, title, right button, list and empty-result text
 * into the activity. Clicks on the right button and the back area go to its onClick. The two
 * clickable views are held so that unbind, which may run once, can detach their listeners after
 * clearing the activity's fields.
 */
package com.milelix.junbanshanghu.module.household;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class HousrExamineActivity_ViewBinding implements Unbinder {
  private HousrExamineActivity target;

  private View rightBtnView;

  private View rlBackView;

  public HousrExamineActivity_ViewBinding(HousrExamineActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HousrExamineActivity_ViewBinding(final HousrExamineActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_btn is both a field and a click target. It is found once, cast to TextView for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HousrExamineActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.rightBtn = null;
    target.rv = null;
    target.tvResult = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
