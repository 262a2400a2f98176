/*
 * Wires a PickUnitActivity to its layout: each required view is looked up under the source view,
 * cast and stored on the activity. The back arrow and the title-bar action also get a listener
 * that forwards the clicked view to the activity's onViewClicked. The constructor has to run after
 * the activity has set its content view, because every lookup is required. unbind() must then be
 * called exactly once to drop the seven view references and the two listeners.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds the views of a PickUnitActivity by id and sends the clicks its @OnClick names to onViewClicked;
 * unbind() reverses every assignment made here.
 */
public class PickUnitActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null here is how a second unbind is
     * detected.
     */
    private PickUnitActivity target;

    /**
     * Kept only so unbind() can detach the back arrow's click listener.
     */
    private View viewSource;

    /**
     * Kept only so unbind() can detach the title action's click listener.
     */
    private View viewSource1;

    @UiThread
    public PickUnitActivity_ViewBinding(PickUnitActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's view
        // tree are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickUnitActivity_ViewBinding(final PickUnitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this field and method in the message when the id is absent,
        // rather than leaving a null field behind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSource = view;
        // ButterKnife's debouncing listener drops further clicks on any debounced view until the
        // main thread has run its re-enable post, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
        target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickUnitActivity target = this.target;
        if (target == null) {
            // A second call fails loudly, so the owner must call unbind exactly once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.ivMore = null;
        target.tvMoreTitle = null;
        target.rl = null;
        target.tvName = null;
        target.rv = null;
        target.tvEmpty = null;

        // Detaching the anonymous listeners, which capture the activity, lets the activity be
        // released even while the views outlive this binding.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
