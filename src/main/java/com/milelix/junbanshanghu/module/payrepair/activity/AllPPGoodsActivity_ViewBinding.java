/*
 * Binds the goods screen's seven view fields, either from the activity's decor view or from a
 * given root, and sets them back to null on unbind.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class AllPPGoodsActivity_ViewBinding implements Unbinder {
    private AllPPGoodsActivity target;

    public AllPPGoodsActivity_ViewBinding(AllPPGoodsActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AllPPGoodsActivity_ViewBinding(AllPPGoodsActivity target, View source) {
        this.target = target;

        target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.titleRecycler, "field 'titleRecycler'", RecyclerView.class);
        target.contentRecycler = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'contentRecycler'", RecyclerView.class);
        target.allcheckLayer = Utils.findRequiredViewAsType(source, R.id.allcheckLayer, "field 'allcheckLayer'", Layer.class);
        target.allcheckIcon = Utils.findRequiredViewAsType(source, R.id.allcheckIcon, "field 'allcheckIcon'", ImageView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        // The submit field comes from the view whose id is add, not from one named submit.
        target.submit = Utils.findRequiredViewAsType(source, R.id.add, "field 'submit'", TextView.class);
        target.editGroup = Utils.findRequiredViewAsType(source, R.id.editGroup, "field 'editGroup'", Group.class);
    }

    @Override
    public void unbind() {
        AllPPGoodsActivity target = this.target;
        // Calling unbind twice throws because the first call clears the target. The fields are
        // nulled afterwards so the activity stops holding the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRecycler = null;
        target.contentRecycler = null;
        target.allcheckLayer = null;
        target.allcheckIcon = null;
        target.cancel = null;
        target.submit = null;
        target.editGroup = null;
    }
}
