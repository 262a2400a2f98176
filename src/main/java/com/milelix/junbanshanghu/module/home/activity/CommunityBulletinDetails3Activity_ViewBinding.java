/*
 * Binds the activity's view fields and click handlers to views found under a root view, and undoes
 * that in unbind. The constructor finds each required view by id, casts it and stores it in the
 * matching target field. For rlBack and tvAdd it also keeps the view and adds a debouncing
 * listener that forwards to target.onClick. unbind clears the fields and listeners, and calling it
 * a second time throws.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommunityBulletinDetails3Activity_ViewBinding implements Unbinder {
  private CommunityBulletinDetails3Activity target;

  private View rlBackView;

  private View tvAddView;

  public CommunityBulletinDetails3Activity_ViewBinding(
      CommunityBulletinDetails3Activity target) {
    // The window's decor view is the search root, so the layout must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityBulletinDetails3Activity_ViewBinding(
      final CommunityBulletinDetails3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The view is kept so unbind can remove its click listener later.
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityBulletinDetails3Activity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitleName = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvAdd = null;
    target.rvList = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
