/*
 * Binds the audit record screen's refresh layout, title, list and empty-result text into the
 * activity, and sends back-area clicks to its onClick. The back view is held so that unbind can
 * detach its listener; unbind clears the four fields and throws if called again.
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

public class HousrRecordActivity_ViewBinding implements Unbinder {
  private HousrRecordActivity target;

  private View rlBackView;

  public HousrRecordActivity_ViewBinding(HousrRecordActivity target) {
    // Using the decor view as the root lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public HousrRecordActivity_ViewBinding(final HousrRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws, naming the field from the quoted text.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    HousrRecordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.rv = null;
    target.tvResult = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
