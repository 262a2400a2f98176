/*
 * Connects LoginActivity's view fields to the layout found under a root view, and sends ivClick1
 * taps to the activity's onClick. One lookup serves both the ivClick1 field and its click
 * listener. The other three fields are plain typed lookups. unbind clears all four fields and the
 * listener, and may run only once.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.login.utils.ScroViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivClick1View;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id in the content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the field and the click target are the same
    // instance.
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onClick'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", ImageView.class);
    ivClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProtocal = Utils.findRequiredViewAsType(source, R.id.tvProtocal, "field 'tvProtocal'", TextView.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ScroViewPager.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClick1 = null;
    target.tvProtocal = null;
    target.nsvp = null;
    target.stl = null;

    // Removing the listener stops the view from holding the activity after unbinding.
    ivClick1View.setOnClickListener(null);
    ivClick1View = null;
  }
}
