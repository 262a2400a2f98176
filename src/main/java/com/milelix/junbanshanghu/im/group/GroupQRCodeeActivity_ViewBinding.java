/*
 * Wires GroupQRCodeeActivity to its layout. Every annotated field is looked up under the source
 * view and assigned on the target. ivBack, llLayout1 and llLayout2 also get a click listener that
 * forwards to onViewClicked. Those three views are kept in fields of their own, because unbind
 * needs them to remove the listeners after it has nulled the target's fields. A binding works
 * once; calling unbind again throws.
 */
package com.milelix.junbanshanghu.im.group;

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

/**
 * Binds the views and click handlers of GroupQRCodeeActivity (Butter Knife's generated form; no
 * annotation processor runs here).
 */
public class GroupQRCodeeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second call hits the IllegalStateException.
   */
  private GroupQRCodeeActivity target;

  private View viewIvBack;

  private View viewLlLayout1;

  private View viewLlLayout2;

  public GroupQRCodeeActivity_ViewBinding(GroupQRCodeeActivity target) {
    // Convenience form that searches from the window's decor view, so the layout has to be in
    // place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupQRCodeeActivity_ViewBinding(final GroupQRCodeeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails fast with an IllegalStateException that quotes the field name if the id is
    // absent or the view is of another class, instead of leaving a null field.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivEwmIcon = Utils.findRequiredViewAsType(source, R.id.iv_ewm_icon, "field 'ivEwmIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // Uses findRequiredView plus castView instead of the one-step lookup, because the raw view is
    // needed for the listener and for viewIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All three listeners call the same onViewClicked and pass the clicked view, so one handler
    // serves every button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEwmName = Utils.findRequiredViewAsType(source, R.id.tv_ewm_name, "field 'tvEwmName'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.llInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'llInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_1, "field 'llLayout1' and method 'onViewClicked'");
    target.llLayout1 = Utils.castView(view, R.id.ll_layout_1, "field 'llLayout1'", LinearLayout.class);
    viewLlLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_2, "field 'llLayout2' and method 'onViewClicked'");
    target.llLayout2 = Utils.castView(view, R.id.ll_layout_2, "field 'llLayout2'", LinearLayout.class);
    viewLlLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupQRCodeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvName = null;
    target.ivEwmIcon = null;
    target.tvDesc = null;
    target.ivSave = null;
    target.ivShare = null;
    target.tvSave = null;
    target.tvShare = null;
    target.ivBack = null;
    target.tvEwmName = null;
    target.tvInvite = null;
    target.llInfoLayout = null;
    target.llLayout1 = null;
    target.llLayout2 = null;
    target.rl = null;

    // Listeners are removed after the fields are nulled; the anonymous listeners still capture the
    // target, so this drops the last references held through the views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlLayout1.setOnClickListener(null);
    viewLlLayout1 = null;
    viewLlLayout2.setOnClickListener(null);
    viewLlLayout2 = null;
  }
}
