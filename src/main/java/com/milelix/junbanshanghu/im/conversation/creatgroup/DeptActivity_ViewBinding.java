/*
 * Binds the views of the DeptActivity layout into the activity's fields and routes taps on the
 * back icon, the unassigned-department row and the title action to onViewClicked. Missing or
 * mistyped views fail at construction. unbind clears the fields and the three click listeners, and
 * may run only once.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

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

public class DeptActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second call throw.
   */
  private DeptActivity target;

  /**
   * The three View fields exist only so unbind can detach the click listeners registered below.
   */
  private View view2131231549;

  private View view2131231815;

  private View view2131233971;

  public DeptActivity_ViewBinding(DeptActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DeptActivity_ViewBinding(final DeptActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is both stored as a field and made clickable, so it is kept for listener removal as
    // well.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    view2131231815 = view;
    // Each listener debounces repeat taps and passes the tapped view so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    view2131233971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Both lists must exist in the layout; an absent one fails here rather than in setAdapter.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rvWork'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeptActivity target = this.target;
    // Unbinding twice would otherwise hit the nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ll1 = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.ivMore = null;
    target.rl = null;
    target.rv = null;
    target.rvWork = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131231815.setOnClickListener(null);
    view2131231815 = null;
    view2131233971.setOnClickListener(null);
    view2131233971 = null;
  }
}
