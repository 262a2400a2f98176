/*
 * Connects the views of an ImVoiceActivity layout to that activity's fields and sends clicks on
 * the back icon, the more icon and the voice row to its single onViewClicked method. The
 * constructor finds each view by id under the given root and casts it to the field's type. It
 * keeps the three clickable views in its own fields so that unbind can later detach their
 * listeners. unbind clears every field it set and throws if it is called a second time.
 */
package com.milelix.junbanshanghu.im.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ImVoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already released.
     */
    private ImVoiceActivity target;

    /**
     * Held only so unbind can remove the click listener from the back icon; the next two fields do
     * the same for the more icon and the voice row.
     */
    private View view7f08033d;
    private View view7f08030c;
    private View view7f0805f5;

    public ImVoiceActivity_ViewBinding(ImVoiceActivity target) {
        // Uses the activity window's decor view as the lookup root, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ImVoiceActivity_ViewBinding(final ImVoiceActivity target, final View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that names this field and method when the id is
        // missing under source, instead of returning null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f08033d = view;
        // Clicks are forwarded with the clicked view, so onViewClicked tells the three views apart
        // by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that have no click handler are found and cast in one step.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        view7f08030c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvCollectAuthor = Utils.findRequiredViewAsType(source, R.id.tv_collect_author, "field 'tvCollectAuthor'", TextView.class);
        target.tvCollectDate = Utils.findRequiredViewAsType(source, R.id.tv_collect_date, "field 'tvCollectDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
        target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        view7f0805f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ImVoiceActivity target = this.target;
        // This guard makes a second unbind throw instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.tvMoreTitle = null;
        target.ivMore = null;
        target.rl = null;
        target.iv = null;
        target.tvText = null;
        target.tvCollectAuthor = null;
        target.tvCollectDate = null;
        target.llVoice = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable.
        view7f08033d.setOnClickListener(null);
        view7f08033d = null;
        view7f08030c.setOnClickListener(null);
        view7f08030c = null;
        view7f0805f5.setOnClickListener(null);
        view7f0805f5 = null;
    }
}
