/*
 * Binds the dial-pad screen's views to a DialUpActivity, wires their clicks, and later undoes
 * both. The constructor looks up each view by id under a root view. It stores the ones the
 * activity keeps as fields and attaches debouncing click listeners that forward to the activity's
 * onClick or onViewClicked handlers. Each clickable view is also kept in a field here so that
 * unbind can detach its listener later. unbind may run once; it clears the activity's fields, the
 * stored views and their listeners.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class DialUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handlers receive the clicks; unbind sets it to
   * null, and that null is how a repeated unbind call is detected.
   */
  private DialUpActivity target;

  /**
   * Views that were given a click listener, held only so unbind can remove each listener; the
   * listeners capture the activity, so leaving them attached would keep it reachable from the view
   * tree.
   */
  private View iv1Clickable;
  private View ivShownumberClickable;
  private View ivDissmisClickable;
  private View llOneClickable;
  private View llTwoClickable;
  private View llThreeClickable;
  private View llFourClickable;
  private View llFiveClickable;
  private View llSixClickable;
  private View llSevenClickable;
  private View llEightClickable;
  private View llNineClickable;
  private View llZeroClickable;
  private View llStarClickable;
  private View llWellClickable;
  private View ivDelectClickable;

  public DialUpActivity_ViewBinding(DialUpActivity target) {
    // Uses the window's decor view as the lookup root, so every id may sit anywhere in the
    // activity's window; call this only after the content view is set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public DialUpActivity_ViewBinding(final DialUpActivity target, View source) {
    // A missing id, or a view whose class does not match the field, makes the Utils lookup throw
    // an IllegalStateException carrying the description string, so a layout change that drops one
    // of these ids fails here, at bind time.
    this.target = target;

    // Scratch variable: a view that is both a field and a click target is looked up once, cast
    // into its field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", RelativeLayout.class);
    iv1Clickable = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released on the main thread, so rapid taps, even on two different bound views,
    // reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Field-only views are looked up and typed but get no listener, so nothing of theirs is kept
    // here for unbind.
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shownumber, "field 'ivShownumber' and method 'onClick'");
    target.ivShownumber = Utils.castView(view, R.id.iv_shownumber, "field 'ivShownumber'", ImageView.class);
    ivShownumberClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llKeyboard = Utils.findRequiredViewAsType(source, R.id.llKeyboard, "field 'llKeyboard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dissmis, "field 'iv_dissmis' and method 'onClick'");
    target.iv_dissmis = Utils.castView(view, R.id.iv_dissmis, "field 'iv_dissmis'", ImageView.class);
    ivDissmisClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextView.class);
    // The twelve key views are bound only for clicks here; they get no field of their own and are
    // gathered into target.llArrs at the end.
    view = Utils.findRequiredView(source, R.id.llOne, "method 'onViewClicked'");
    llOneClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTwo, "method 'onViewClicked'");
    llTwoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llThree, "method 'onViewClicked'");
    llThreeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFour, "method 'onViewClicked'");
    llFourClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFive, "method 'onViewClicked'");
    llFiveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSix, "method 'onViewClicked'");
    llSixClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSeven, "method 'onViewClicked'");
    llSevenClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEight, "method 'onViewClicked'");
    llEightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNine, "method 'onViewClicked'");
    llNineClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZero, "method 'onViewClicked'");
    llZeroClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStar, "method 'onViewClicked'");
    llStarClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWell, "method 'onViewClicked'");
    llWellClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The delete key is wired for clicks but calls the no-argument onViewClicked, so that handler
    // is not told which view was tapped; unlike the other keys it is left out of llArrs.
    view = Utils.findRequiredView(source, R.id.iv_delect, "method 'onViewClicked'");
    ivDelectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Builds the key list in a fixed order: indexes 0 to 8 are keys one to nine, 9 is zero, 10 is
    // star and 11 is well. Each lookup by the same id under the same root finds the view already
    // wired above. Required lookups throw rather than return null, so the list always holds twelve
    // entries.
    target.llArrs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llFour, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llFive, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llSix, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llSeven, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llEight, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llNine, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llZero, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llStar, "field 'llArrs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.llWell, "field 'llArrs'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    DialUpActivity target = this.target;
    // target is read and cleared before anything else, so a repeat call fails at once with an
    // IllegalStateException instead of reaching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so the activity no longer holds the view tree
    // after unbinding.
    target.iv1 = null;
    target.schoolFriendMember = null;
    target.ll1 = null;
    target.ivShownumber = null;
    target.llKeyboard = null;
    target.iv_dissmis = null;
    target.ivPhone = null;
    target.tv_input = null;
    target.llArrs = null;

    // Each stored view loses its listener and the stored reference is dropped; after this the
    // views no longer forward clicks to the activity.
    iv1Clickable.setOnClickListener(null);
    iv1Clickable = null;
    ivShownumberClickable.setOnClickListener(null);
    ivShownumberClickable = null;
    ivDissmisClickable.setOnClickListener(null);
    ivDissmisClickable = null;
    llOneClickable.setOnClickListener(null);
    llOneClickable = null;
    llTwoClickable.setOnClickListener(null);
    llTwoClickable = null;
    llThreeClickable.setOnClickListener(null);
    llThreeClickable = null;
    llFourClickable.setOnClickListener(null);
    llFourClickable = null;
    llFiveClickable.setOnClickListener(null);
    llFiveClickable = null;
    llSixClickable.setOnClickListener(null);
    llSixClickable = null;
    llSevenClickable.setOnClickListener(null);
    llSevenClickable = null;
    llEightClickable.setOnClickListener(null);
    llEightClickable = null;
    llNineClickable.setOnClickListener(null);
    llNineClickable = null;
    llZeroClickable.setOnClickListener(null);
    llZeroClickable = null;
    llStarClickable.setOnClickListener(null);
    llStarClickable = null;
    llWellClickable.setOnClickListener(null);
    llWellClickable = null;
    ivDelectClickable.setOnClickListener(null);
    ivDelectClickable = null;
  }
}
