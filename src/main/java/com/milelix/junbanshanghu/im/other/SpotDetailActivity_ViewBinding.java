/*
 * Wires SpotDetailActivity's view fields to views found under a root view, and sends taps on seven
 * further views to its single onViewClicked handler, which receives the tapped view. The
 * twenty-two fields are looked up by resource name. The seven clickable views are looked up by
 * numeric id and held only in this object's fields. Every lookup is required, so the layout must
 * contain all of these views before the constructor runs, and unbind undoes the work exactly once.
 */
package com.milelix.junbanshanghu.im.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;

/**
 * Binds the views and click handlers of SpotDetailActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class SpotDetailActivity_ViewBinding implements Unbinder {
  private SpotDetailActivity target;

  /**
   * Each of the seven view fields is named after the id it was found with. They exist only so
   * unbind can detach their listeners, and none of them is set on the activity.
   */
  private View view2131231950;

  private View view2131231500;

  private View view2131231944;

  private View view2131231961;

  private View view2131232159;

  private View view2131231620;

  private View view2131231751;

  public SpotDetailActivity_ViewBinding(SpotDetailActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpotDetailActivity_ViewBinding(final SpotDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or if the view is not of the given class,
    // for example if coordinator_layout were not a RelativeLayout.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", RelativeLayout.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.llRound = Utils.findRequiredViewAsType(source, R.id.ll_round, "field 'llRound'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.llArround = Utils.findRequiredViewAsType(source, R.id.ll_arround, "field 'llArround'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The plain View lookup does no cast, so any view type is accepted for this field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvPicnum = Utils.findRequiredViewAsType(source, R.id.tv_picnum, "field 'tvPicnum'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    // ivBack and ivMore are bound only as fields; this class attaches no listener to them.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // Looked up by numeric id instead of by R.id name. All seven listeners call the same method,
    // so onViewClicked can tell which view was tapped only from the view it is passed.
    view = Utils.findRequiredView(source, 2131231950, "method 'onViewClicked'");
    view2131231950 = view;
    // Each clickable view gets its own DebouncingOnClickListener, but the debounce state is
    // shared, so when two of them are tapped in quick succession only the first tap is delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for each remaining view: find it, remember it for unbind, then attach a
    // debounced listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, 2131231500, "method 'onViewClicked'");
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231944, "method 'onViewClicked'");
    view2131231944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231961, "method 'onViewClicked'");
    view2131231961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232159, "method 'onViewClicked'");
    view2131232159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231620, "method 'onViewClicked'");
    view2131231620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The blocks run in order, and a missing view throws partway, leaving the fields and listeners
    // set before it already in place on the activity.
    view = Utils.findRequiredView(source, 2131231751, "method 'onViewClicked'");
    view2131231751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpotDetailActivity target = this.target;
    // target is nulled below, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it holds no references to the views after unbind; using them
    // afterwards gives NullPointerException.
    target.coordinatorLayout = null;
    target.rvGrid = null;
    target.iv = null;
    target.llBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.rl2 = null;
    target.tvGrade = null;
    target.ratingBar = null;
    target.llRound = null;
    target.rv = null;
    target.ivUp = null;
    target.llArround = null;
    target.llCall = null;
    target.rl = null;
    target.view = null;
    target.tvPicnum = null;
    target.llPic = null;
    target.tvPic = null;
    target.ivGo = null;
    target.ivBack = null;
    target.ivMore = null;

    // Detaching the listeners drops the anonymous classes, which hold the target captured in the
    // constructor, so the views no longer reach the activity.
    view2131231950.setOnClickListener(null);
    view2131231950 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
    view2131231944.setOnClickListener(null);
    view2131231944 = null;
    view2131231961.setOnClickListener(null);
    view2131231961 = null;
    view2131232159.setOnClickListener(null);
    view2131232159 = null;
    view2131231620.setOnClickListener(null);
    view2131231620 = null;
    view2131231751.setOnClickListener(null);
    view2131231751 = null;
  }
}
