/*
 * Wires GroupManagerListActivity's view fields to views found under a root view, and sends taps on
 * the back icon and the add label to the activity's onClick. Every lookup is required and throws
 * if its id is missing, so the activity's layout must be set before the constructor runs. unbind
 * reverses all of this exactly once, clearing both the activity's fields and the listeners held
 * here.
 */
package com.milelix.junbanshanghu.im.group.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;

/**
 * Binds the views and click handlers of GroupManagerListActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class GroupManagerListActivity_ViewBinding implements Unbinder {
  private GroupManagerListActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view; viewTvAdd plays the same role
   * for tv_add.
   */
  private View viewIvBack;

  private View viewTvAdd;

  public GroupManagerListActivity_ViewBinding(GroupManagerListActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagerListActivity_ViewBinding(final GroupManagerListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the click handler; the description string goes
    // into the exception if the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores taps that arrive before an earlier tap has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupManagerListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.rl = null;
    target.tvNum = null;
    target.rv = null;
    target.tvAdd = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
