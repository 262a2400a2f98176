/*
 * Binds the five header views of ConversationSafeActivity and routes their clicks. iv_back,
 * tv_name and ll_back all call back(), ivMore calls setMore, and ivSafe calls setSafe. unbind
 * reverses this by nulling the fields and detaching every listener, and it throws if it is called
 * twice.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ConversationSafeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private ConversationSafeActivity target;

  /**
   * Saved views let unbind detach listeners after the activity's fields are nulled.
   */
  private View ivBackRef;

  private View tvNameRef;

  private View ivMoreRef;

  private View ivSafeRef;

  private View llBackRef;

  public ConversationSafeActivity_ViewBinding(ConversationSafeActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationSafeActivity_ViewBinding(final ConversationSafeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // tv_name shares the back handler, so tapping the title also sends the exit broadcasts.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'back'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'setMore'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSafe, "field 'ivSafe' and method 'setSafe'");
    // ivSafe is cast to TextView despite its name, matching the field type declared in the
    // activity.
    target.ivSafe = Utils.castView(view, R.id.ivSafe, "field 'ivSafe'", TextView.class);
    ivSafeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and cleared first, so a repeated unbind hits the exception.
    ConversationSafeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.ivMore = null;
    target.ivSafe = null;
    target.llBack = null;

    // Every one of the five views had a click listener, so each one is detached here through its
    // saved reference.
    ivBackRef.setOnClickListener(null);
    ivBackRef = null;
    tvNameRef.setOnClickListener(null);
    tvNameRef = null;
    ivMoreRef.setOnClickListener(null);
    ivMoreRef = null;
    ivSafeRef.setOnClickListener(null);
    ivSafeRef = null;
    llBackRef.setOnClickListener(null);
    llBackRef = null;
  }
}
