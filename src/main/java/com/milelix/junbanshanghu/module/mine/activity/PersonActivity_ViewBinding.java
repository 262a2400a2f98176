/*
 * Connects a PersonActivity to its layout. The constructor finds each required view by id, checks
 * its type, and stores it in the activity's matching field. For the back bar, the avatar, the name
 * icon and the five profile rows, it also attaches a listener that forwards the click to the
 * activity's onClick. Those eight clickable views are also kept in this object's own fields,
 * because unbind must detach their listeners after it clears the activity's references.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PersonActivity target;

  private View rlBackView;

  private View ivHeaderView;

  private View ivNameView;

  private View llWuyeView;

  private View llBumenView;

  private View llGangweiView;

  private View llSexView;

  private View llJunNumView;

  /**
   * Searches from the window's decor view, so the layout must be set first. Any listed id missing
   * from it makes the constructor fail with an exception that names the field.
   */
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast for the activity field, saved
    // for unbind, and then given its listener.
    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // After one click, further clicks on bound views are ignored until the first has been
    // dispatched on the main thread, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The avatar is stored as a CircleImageView and also made clickable; the cast fails if the
    // layout declares a different view type for this id.
    view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivName, "field 'ivName' and method 'onClick'");
    target.ivName = Utils.castView(view, R.id.ivName, "field 'ivName'", ImageView.class);
    ivNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWuye = Utils.findRequiredViewAsType(source, R.id.tvWuye, "field 'tvWuye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWuye, "field 'llWuye' and method 'onClick'");
    target.llWuye = Utils.castView(view, R.id.llWuye, "field 'llWuye'", LinearLayout.class);
    llWuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBumen = Utils.findRequiredViewAsType(source, R.id.tvBumen, "field 'tvBumen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBumen, "field 'llBumen' and method 'onClick'");
    target.llBumen = Utils.castView(view, R.id.llBumen, "field 'llBumen'", LinearLayout.class);
    llBumenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGangwei = Utils.findRequiredViewAsType(source, R.id.tvGangwei, "field 'tvGangwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGangwei, "field 'llGangwei' and method 'onClick'");
    target.llGangwei = Utils.castView(view, R.id.llGangwei, "field 'llGangwei'", LinearLayout.class);
    llGangweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.llSex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJunNum = Utils.findRequiredViewAsType(source, R.id.tvJunNum, "field 'tvJunNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llJunNum, "field 'llJunNum' and method 'onClick'");
    target.llJunNum = Utils.castView(view, R.id.llJunNum, "field 'llJunNum'", LinearLayout.class);
    llJunNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call. The activity's fields are nulled first, then each saved view loses
   * its click listener, so the views no longer call back into the released activity.
   */
  @Override
  public void unbind() {
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.ivHeader = null;
    target.tvName = null;
    target.ivName = null;
    target.tvWuye = null;
    target.llWuye = null;
    target.tvBumen = null;
    target.llBumen = null;
    target.tvGangwei = null;
    target.llGangwei = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvJunNum = null;
    target.llJunNum = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    ivNameView.setOnClickListener(null);
    ivNameView = null;
    llWuyeView.setOnClickListener(null);
    llWuyeView = null;
    llBumenView.setOnClickListener(null);
    llBumenView = null;
    llGangweiView.setOnClickListener(null);
    llGangweiView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llJunNumView.setOnClickListener(null);
    llJunNumView = null;
  }
}
