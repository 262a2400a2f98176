/*
 * Finds NetPhoneAudioActivity's ten views under the given root and stores them in the activity's
 * fields. Four of them (the two hang-up buttons, mute and speaker) get a debounced click listener
 * that forwards to target.onViewClicked with the clicked view. Those four views are also kept in
 * this object's own fields so that unbind can detach their listeners. Construct it once after the
 * layout is in place, and call unbind once when the activity goes away, because a second unbind
 * throws.
 */
package com.milelix.junbanshanghu.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds NetPhoneAudioActivity's views and routes its four buttons to onViewClicked.
 */
public class NetPhoneAudioActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private NetPhoneAudioActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the next three fields serve
   * the same purpose.
   */
  private View tvGuaduanYuyinWaitView;

  private View ivJingYinView;

  private View ivSpeakerView;

  private View tvGuaduanView;

  @UiThread
  public NetPhoneAudioActivity_ViewBinding(NetPhoneAudioActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetPhoneAudioActivity_ViewBinding(final NetPhoneAudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text only names the field in that error.
    target.ivWait = Utils.findRequiredViewAsType(source, R.id.ivWait, "field 'ivWait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", TextView.class);
    target.rlwaiting = Utils.findRequiredViewAsType(source, R.id.rlwaiting, "field 'rlwaiting'", RelativeLayout.class);
    // Looked up as a plain View first so the same reference can receive the listener and be kept
    // for unbind, then cast for the activity's field.
    view = Utils.findRequiredView(source, R.id.tvGuaduanYuyinWait, "field 'tvGuaduanYuyinWait' and method 'onViewClicked'");
    target.tvGuaduanYuyinWait = Utils.castView(view, R.id.tvGuaduanYuyinWait, "field 'tvGuaduanYuyinWait'", TextView.class);
    tvGuaduanYuyinWaitView = view;
    // DebouncingOnClickListener ignores clicks until a runnable it posts after the first click has
    // run, and that flag is shared by all such listeners, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share onViewClicked, which has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivJingYin, "field 'ivJingYin' and method 'onViewClicked'");
    target.ivJingYin = Utils.castView(view, R.id.ivJingYin, "field 'ivJingYin'", ImageView.class);
    ivJingYinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSpeaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.ivSpeaker, "field 'ivSpeaker'", ImageView.class);
    ivSpeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGuaduan, "field 'tvGuaduan' and method 'onViewClicked'");
    target.tvGuaduan = Utils.castView(view, R.id.tvGuaduan, "field 'tvGuaduan'", TextView.class);
    tvGuaduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetPhoneAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of running
    // the nulling again.
    this.target = null;

    // After this, any activity code that still runs sees null in these fields.
    target.ivWait = null;
    target.tvName = null;
    target.tvState = null;
    target.timerView = null;
    target.rlwaiting = null;
    target.tvGuaduanYuyinWait = null;
    target.ll4 = null;
    target.ivJingYin = null;
    target.ivSpeaker = null;
    target.tvGuaduan = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, which the
    // views would otherwise keep alive.
    tvGuaduanYuyinWaitView.setOnClickListener(null);
    tvGuaduanYuyinWaitView = null;
    ivJingYinView.setOnClickListener(null);
    ivJingYinView = null;
    ivSpeakerView.setOnClickListener(null);
    ivSpeakerView = null;
    tvGuaduanView.setOnClickListener(null);
    tvGuaduanView = null;
  }
}
