/*
 * Looks up the JoinActivity's image, back row, title, tab strip, pager and the two text views by
 * resource id and stores them in its fields. It also routes taps on the back row to the activity's
 * no-argument onClick. unbind reverses this: it nulls every field and detaches the click listener.
 * The binding can be unbound once only.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanshanghu.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View rlBackClickView;

  public JoinActivity_ViewBinding(JoinActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be
    // inflated; otherwise each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The back row is kept in its own field so that unbind can later remove its listener without
    // looking it up again.
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This screen's handler takes no View, so the view passed to doClick is dropped rather
        // than forwarded.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.stl = null;
    target.nsvp = null;
    target.tv_invite = null;
    target.tv_apply = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the view no
    // longer keeps it reachable.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
