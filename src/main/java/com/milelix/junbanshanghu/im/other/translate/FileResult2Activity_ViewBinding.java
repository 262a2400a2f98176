/*
 * Binds views from a FileResult2Activity layout to that activity's fields and sends clicks on six
 * of them to its onViewClicked method. Construction looks up each view by resource id under a root
 * view and casts it to the field's type. A missing view or a view of the wrong type throws, naming
 * the field in the message. Calling unbind later clears the fields and removes the listeners, and
 * it may be called only once.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FileResult2Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs, where it is set to null to mark the bindings as cleared.
   */
  private FileResult2Activity target;

  /**
   * Each clickable view is kept in a field like this one so unbind can detach its listener after
   * the activity's own field has been nulled.
   */
  private View ivBackClickView;

  private View ivCollectClickView;

  private View ivDelClickView;

  private View tvChangeClickView;

  private View tvChangeTranslationClickView;

  private View ivSoundClickView;

  public FileResult2Activity_ViewBinding(FileResult2Activity target) {
    // The root is the window's decor view, so the content layout must already be set or every
    // lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public FileResult2Activity_ViewBinding(final FileResult2Activity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the same view can be stored for the click
    // listener; the quoted text appears only in the error raised on failure.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six click handlers call this one method, which must tell the views apart by the id
        // of the view passed in.
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in a single call and are not remembered here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_translation, "field 'tvChangeTranslation' and method 'onViewClicked'");
    target.tvChangeTranslation = Utils.castView(view, R.id.tv_change_translation, "field 'tvChangeTranslation'", TextView.class);
    tvChangeTranslationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onViewClicked'");
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    ivSoundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two containers are bound only as fields and get no listener.
    target.tbsView = Utils.findRequiredViewAsType(source, R.id.tbsView, "field 'tbsView'", RelativeLayout.class);
    target.tbsTranslationView = Utils.findRequiredViewAsType(source, R.id.tbsTranslationView, "field 'tbsTranslationView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FileResult2Activity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.ivBack = null;
    target.tvName = null;
    target.ivCollect = null;
    target.ivDel = null;
    target.rl = null;
    target.tv = null;
    target.tvChange = null;
    target.tvChangeTranslation = null;
    target.ivSound = null;
    target.tbsView = null;
    target.tbsTranslationView = null;

    // Removing each listener also drops the anonymous listener's reference back to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivCollectClickView.setOnClickListener(null);
    ivCollectClickView = null;
    ivDelClickView.setOnClickListener(null);
    ivDelClickView = null;
    tvChangeClickView.setOnClickListener(null);
    tvChangeClickView = null;
    tvChangeTranslationClickView.setOnClickListener(null);
    tvChangeTranslationClickView = null;
    ivSoundClickView.setOnClickListener(null);
    ivSoundClickView = null;
  }
}
