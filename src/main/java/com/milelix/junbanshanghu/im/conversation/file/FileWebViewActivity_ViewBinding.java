/*
 * Wires FileWebViewActivity's layout to its fields. The constructor finds each view by id under
 * the given root, the window's decor view by default, and casts it to its field type. Six views
 * also get a debouncing click listener that calls onViewClicked with the tapped view. Those six
 * are kept in viewSource to viewSource5, so unbind can null the activity's eleven fields and then
 * detach every listener. After unbind the object is spent, and calling it again throws.
 */
package com.milelix.junbanshanghu.im.conversation.file;

import android.view.View;
import android.webkit.WebView;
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
 * Binds the views of a FileWebViewActivity by id and sends the clicks its @OnClick names to onViewClicked;
 * unbind() reverses every assignment made here.
 */
public class FileWebViewActivity_ViewBinding implements Unbinder {
    private FileWebViewActivity target;

    /**
     * Click sources, one for each listener installed below, kept only for unbind.
     */
    private View viewSource;

    private View viewSource1;

    private View viewSource2;

    private View viewSource3;

    private View viewSource4;

    /**
     * The sixth source, ll_voice1, has no activity field, so this is the only reference to it.
     */
    private View viewSource5;

    @UiThread
    public FileWebViewActivity_ViewBinding(FileWebViewActivity target) {
        // The decor view covers the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileWebViewActivity_ViewBinding(final FileWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent, so a mismatched layout fails at bind time, not at first use.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView throws when the view found is not an ImageView.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSource = view;
        // The debouncing listener drops taps that come in quick succession, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Gets the tapped view, so one handler serves all six sources.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click are looked up and cast in one call and only stored on the
        // activity.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tbsView and rl are both typed RelativeLayout here; a different view type at these ids
        // fails the cast.
        target.tbsView = Utils.findRequiredViewAsType(source, R.id.tbsView, "field 'tbsView'", RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'onViewClicked'");
        target.tvTranslate = Utils.castView(view, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_voice is both stored as llVoice and wired for clicks.
        view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
        target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The WebView is stored without a listener.
        target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
        // ll_voice1 is bound only for its click: there is no field for it, so unbind nulls no
        // activity field for it and only clears viewSource5.
        view = Utils.findRequiredView(source, R.id.ll_voice1, "method 'onViewClicked'");
        viewSource5 = view;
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
        FileWebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind throws at the check above.
        this.target = null;

        // Fields are nulled in the order they were bound, tbsView through wb included.
        target.ivBack = null;
        target.ivMore = null;
        target.tvName = null;
        target.tvSave = null;
        target.tbsView = null;
        target.rl = null;
        target.iv = null;
        target.ivPlay = null;
        target.tvTranslate = null;
        target.llVoice = null;
        target.wb = null;

        // Listeners come off through the stored sources, since the activity fields are already
        // null.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        // The last source holds ll_voice1, the view that has no field.
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
    }
}
