/*
 * Binds CreateRepairActivity's views from a root view into the activity's fields, and sends clicks
 * on the voice button, the create button and the back area to the activity's single onClick. Every
 * lookup is required, so construction must happen after the layout is inflated; a missing id makes
 * the lookup throw. The three stored View fields exist only so unbind can later remove the
 * listeners attached here, after it has nulled the activity's view fields.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class CreateRepairActivity_ViewBinding implements Unbinder {
  private CreateRepairActivity target;

  private View view07ff;

  private View view54c7;

  private View view0570;

  @UiThread
  public CreateRepairActivity_ViewBinding(CreateRepairActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRepairActivity_ViewBinding(final CreateRepairActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    view07ff = view;
    // The debouncing listener drops a tap that follows too quickly after the last accepted one,
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_repair, "field 'tv_create_repair' and method 'onClick'");
    target.tv_create_repair = Utils.castView(view, R.id.tv_create_repair, "field 'tv_create_repair'", TextView.class);
    view54c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // The back area is wired only for clicks; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view0570 = view;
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
    CreateRepairActivity target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etText = null;
    target.tvVoiceClick = null;
    target.rvPic = null;
    target.tv_create_repair = null;
    target.tvNum = null;
    target.rv = null;
    target.refreshLayout = null;
    target.tvResult = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    view07ff.setOnClickListener(null);
    view07ff = null;
    view54c7.setOnClickListener(null);
    view54c7 = null;
    view0570.setOnClickListener(null);
    view0570 = null;
  }
}
