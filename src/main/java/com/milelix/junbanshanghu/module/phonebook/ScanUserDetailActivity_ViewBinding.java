/*
 * Connects ScanUserDetailActivity to its layout. It finds each annotated view by id under a root
 * view and stores it in the activity's field. For the seven clickable views it also installs a
 * debounced listener that forwards to the activity's onViewClicked. References to those seven
 * views are kept here so that unbind can later detach their listeners. Binding happens once in the
 * constructor, and unbind reverses it exactly once; after that the binder cannot be used again.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScanUserDetailActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind runs; a null value marks the binding as already cleared.
     */
    private ScanUserDetailActivity target;
    /**
     * These seven references exist so that unbind can remove the listeners set in the constructor.
     */
    private View tvTitleView;
    private View tvNameView;
    private View tvEnterView;
    private View llAddView;
    private View tvSendMessageView;
    private View tvVoiceView;
    private View tvVedioView;

    /**
     * Uses the window's decor view as the root. The activity's content view must therefore already
     * be set, or the required lookups fail.
     */
    public ScanUserDetailActivity_ViewBinding(ScanUserDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws with the quoted field description if the id is absent from
     * source, and each cast throws if the view is not the declared type. A layout change that
     * drops or retypes one of these ids therefore fails here, at bind time, rather than later as a
     * null field.
     */
    public ScanUserDetailActivity_ViewBinding(final ScanUserDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        this.tvTitleView = view;
        // The debouncing listener ignores further clicks on any debounced view until a re-enable
        // task posted to the main thread has run. A fast double tap therefore does not run
        // onViewClicked twice, for example sending two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are fetched and type-checked in one call and are not tracked
        // here, since unbind has no listener to remove from them.
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        this.tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAllset = Utils.findRequiredViewAsType(source, R.id.ll_allset, "field 'llAllset'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
        this.tvEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        this.llAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sendMessage, "field 'tvSendMessage' and method 'onViewClicked'");
        target.tvSendMessage = Utils.castView(view, R.id.tv_sendMessage, "field 'tvSendMessage'", TextView.class);
        this.tvSendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
        target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        this.tvVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_vedio, "field 'tvVedio' and method 'onViewClicked'");
        target.tvVedio = Utils.castView(view, R.id.tv_vedio, "field 'tvVedio'", TextView.class);
        this.tvVedioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.llEnter = Utils.findRequiredViewAsType(source, R.id.ll_enter, "field 'llEnter'", LinearLayout.class);
    }

    /**
     * Clears the activity's view fields and detaches the click listeners, so the views no longer
     * reference the activity. A second call throws IllegalStateException because target was set to
     * null by the first.
     */
    @Override
    public void unbind() {
        ScanUserDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so that a repeated call is caught by the check above.
        this.target = null;

        target.tvTitle = null;
        target.ivMore = null;
        target.llTitle = null;
        target.ivHeaderIcon = null;
        target.tvNickname = null;
        target.tvName = null;
        target.llAllset = null;
        target.tvEnter = null;
        target.llAdd = null;
        target.tvSendMessage = null;
        target.tvVoice = null;
        target.tvVedio = null;
        target.llEnter = null;

        // Listeners are removed through the stored views rather than the activity fields, because
        // those fields have just been set to null.
        this.tvTitleView.setOnClickListener(null);
        this.tvTitleView = null;

        this.tvNameView.setOnClickListener(null);
        this.tvNameView = null;

        this.tvEnterView.setOnClickListener(null);
        this.tvEnterView = null;

        this.llAddView.setOnClickListener(null);
        this.llAddView = null;

        this.tvSendMessageView.setOnClickListener(null);
        this.tvSendMessageView = null;

        this.tvVoiceView.setOnClickListener(null);
        this.tvVoiceView = null;

        this.tvVedioView.setOnClickListener(null);
        this.tvVedioView = null;
    }
}
