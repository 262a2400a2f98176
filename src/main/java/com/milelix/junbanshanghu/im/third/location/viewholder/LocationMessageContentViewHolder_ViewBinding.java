/*
 * Wires a LocationMessageContentViewHolder to its item view. The constructor lets the base binding
 * run first, then finds each required view by id and stores it in the holder's fields. It also
 * attaches debounced click handlers to the safety label and the location block. unbind undoes this
 * once, clearing fields and listeners before handing off to the base class.
 */
package com.milelix.junbanshanghu.im.third.location.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.NormalMessageContentViewHolder_ViewBinding;

public class LocationMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private LocationMessageContentViewHolder target;

    /**
     * The views that carry click listeners are kept here so unbind can detach them.
     */
    private View view2131296684;
    private View view2131297446;

    public LocationMessageContentViewHolder_ViewBinding(final LocationMessageContentViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.locationTitleTextView = Utils.findRequiredViewAsType(source, R.id.locationTitleTextView, "field 'locationTitleTextView'", TextView.class);
        target.locationImageView = Utils.findRequiredViewAsType(source, R.id.locationImageView, "field 'locationImageView'", ImageView.class);
        target.locationAddress = Utils.findRequiredViewAsType(source, R.id.locationAddress, "field 'locationAddress'", TextView.class);
        // If the id is missing from the layout, the lookup fails and reports this description,
        // which names both the field and the click method that rely on the view.
        View view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
        target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
        view2131297446 = view;
        // Debouncing drops rapid repeat clicks, so a quick double tap reaches onClickSafe once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSafe(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.locationLinearLayout, "field 'locationLinearLayout' and method 'onClick'");
        target.locationLinearLayout = Utils.castView(view1, R.id.locationLinearLayout, "field 'locationLinearLayout'", LinearLayout.class);
        view2131296684 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationMessageContentViewHolder target = this.target;
        // A second unbind call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationTitleTextView = null;
        target.locationImageView = null;
        target.locationAddress = null;
        target.tv_safe = null;
        target.locationLinearLayout = null;
        target.tv_second = null;

        // Removing the listeners stops clicks on a reused view from reaching a released holder.
        view2131297446.setOnClickListener(null);
        view2131297446 = null;
        view2131296684.setOnClickListener(null);
        view2131296684 = null;

        // Base-class fields are cleared last, mirroring the constructor, which bound them first.
        super.unbind();
    }
}
