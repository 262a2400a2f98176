/*
 * Connects NetPhone1Activity to its layout. The constructor looks up each view by id and stores it
 * in the activity's field after a type check. For eight clickable views it also installs a
 * debounced listener that forwards to target.onViewClicked. It keeps the activity and those eight
 * views in its own fields so that unbind can later null the activity's fields and detach the
 * listeners. Binding must happen after the layout is in place, and unbind may run only once.
 */
package com.milelix.junbanshanghu.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

import org.webrtc.SurfaceViewRenderer;

public class NetPhone1Activity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as cleared.
   */
  private NetPhone1Activity target;

  /**
   * These references are kept only so that unbind can remove the click listeners; the activity's
   * own fields are nulled separately.
   */
  private View localVideoViewClickable;
  private View tvYuyinClickable;
  private View tvGuaduanClickable;
  private View tvQiehuanClickable;
  private View tvGuaduanYuyinWaitClickable;
  private View tvGuaduanYuyinClickable;
  private View ivJingYinClickable;
  private View ivSpeakerClickable;

  public NetPhone1Activity_ViewBinding(NetPhone1Activity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NetPhone1Activity_ViewBinding(final NetPhone1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not a SurfaceViewRenderer; the description string names the field and method in those
    // error messages.
    view = Utils.findRequiredView(source, R.id.local_video_view, "field 'localVideoView' and method 'onViewClicked'");
    target.localVideoView = Utils.castView(view, R.id.local_video_view, "field 'localVideoView'", SurfaceViewRenderer.class);
    localVideoViewClickable = view;
    // The debounced listener filters rapid repeat clicks before calling onViewClicked. All eight
    // listeners call the same method, so onViewClicked has to tell views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // remoteVideoView is bound for display only and gets no click listener, unlike localVideoView.
    target.remoteVideoView = Utils.findRequiredViewAsType(source, R.id.remote_video_view, "field 'remoteVideoView'", SurfaceViewRenderer.class);
    view = Utils.findRequiredView(source, R.id.tvYuyin, "field 'tvYuyin' and method 'onViewClicked'");
    target.tvYuyin = Utils.castView(view, R.id.tvYuyin, "field 'tvYuyin'", TextView.class);
    tvYuyinClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGuaduan, "field 'tvGuaduan' and method 'onViewClicked'");
    target.tvGuaduan = Utils.castView(view, R.id.tvGuaduan, "field 'tvGuaduan'", TextView.class);
    tvGuaduanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll4, tvName and the other single-call lookups are not clickable; each is found and
    // type-checked in one step.
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvQiehuan, "field 'tvQiehuan' and method 'onViewClicked'");
    target.tvQiehuan = Utils.castView(view, R.id.tvQiehuan, "field 'tvQiehuan'", TextView.class);
    tvQiehuanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlYuyin = Utils.findRequiredViewAsType(source, R.id.rlYuyin, "field 'rlYuyin'", RelativeLayout.class);
    target.rlwaiting = Utils.findRequiredViewAsType(source, R.id.rlwaiting, "field 'rlwaiting'", RelativeLayout.class);
    target.tvNameWait = Utils.findRequiredViewAsType(source, R.id.tvNameWait, "field 'tvNameWait'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGuaduanYuyinWait, "field 'tvGuaduanYuyinWait' and method 'onViewClicked'");
    target.tvGuaduanYuyinWait = Utils.castView(view, R.id.tvGuaduanYuyinWait, "field 'tvGuaduanYuyinWait'", TextView.class);
    tvGuaduanYuyinWaitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGuaduanYuyin, "field 'tvGuaduanYuyin' and method 'onViewClicked'");
    target.tvGuaduanYuyin = Utils.castView(view, R.id.tvGuaduanYuyin, "field 'tvGuaduanYuyin'", TextView.class);
    tvGuaduanYuyinClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", TextView.class);
    target.timerViews = Utils.findRequiredViewAsType(source, R.id.timerViews, "field 'timerViews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivJingYin, "field 'ivJingYin' and method 'onViewClicked'");
    target.ivJingYin = Utils.castView(view, R.id.ivJingYin, "field 'ivJingYin'", ImageView.class);
    ivJingYinClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSpeaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.ivSpeaker, "field 'ivSpeaker'", ImageView.class);
    ivSpeakerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the last lookups. If any required view above is missing, construction stops at
    // that point with an exception and the later fields stay unset.
    target.ivWait = Utils.findRequiredViewAsType(source, R.id.ivWait, "field 'ivWait'", ImageView.class);
    target.tvNameImg = Utils.findRequiredViewAsType(source, R.id.tvNameImg, "field 'tvNameImg'", TextView.class);
  }

  @Override
  public void unbind() {
    NetPhone1Activity target = this.target;
    // A second call to unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves the binding marked as cleared even if a later step in this
    // method fails.
    this.target = null;

    // Nulling every bound field lets the activity drop its view references; code that reads them
    // after unbind gets null.
    target.localVideoView = null;
    target.remoteVideoView = null;
    target.tvYuyin = null;
    target.tvGuaduan = null;
    target.ll4 = null;
    target.tvName = null;
    target.tvQiehuan = null;
    target.rlYuyin = null;
    target.rlwaiting = null;
    target.tvNameWait = null;
    target.tvGuaduanYuyinWait = null;
    target.tvGuaduanYuyin = null;
    target.timerView = null;
    target.timerViews = null;
    target.ivJingYin = null;
    target.ivSpeaker = null;
    target.ivWait = null;
    target.tvNameImg = null;

    // Each stored clickable view has its listener removed and is then dropped, so a late click can
    // no longer reach the activity.
    localVideoViewClickable.setOnClickListener(null);
    localVideoViewClickable = null;
    tvYuyinClickable.setOnClickListener(null);
    tvYuyinClickable = null;
    tvGuaduanClickable.setOnClickListener(null);
    tvGuaduanClickable = null;
    tvQiehuanClickable.setOnClickListener(null);
    tvQiehuanClickable = null;
    tvGuaduanYuyinWaitClickable.setOnClickListener(null);
    tvGuaduanYuyinWaitClickable = null;
    tvGuaduanYuyinClickable.setOnClickListener(null);
    tvGuaduanYuyinClickable = null;
    ivJingYinClickable.setOnClickListener(null);
    ivJingYinClickable = null;
    ivSpeakerClickable.setOnClickListener(null);
    ivSpeakerClickable = null;
  }
}
