/*
 * Binds the work-order details screen of PublicRepairDetailsActivity. The constructor looks up
 * forty-two views by id under a root view and gives nine clickable views listeners, each of which
 * forwards the click to the activity's single onClick(View). Besides filling the activity field,
 * each clickable view is stored in a private reference. rl_level is the exception: it has a
 * listener but no field. unbind() nulls every field the constructor set, then detaches the nine
 * listeners through those references, and may be called only once.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class PublicRepairDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the bound/unbound flag: unbind() nulls it and throws if it is already null.
     */
    private PublicRepairDetailsActivity target;

    /**
     * There is one reference per click target, nine in all, so unbind() can detach listeners
     * without the activity's fields, which it nulls first. rlLevelViewRef is the only handle on
     * rl_level's view.
     */
    private View rlBackViewRef;
    private View llClickViewRef;
    private View tvChangeHideViewRef;
    private View tvLeftViewRef;
    private View tvCenterViewRef;
    private View tvRightViewRef;
    private View tvUpdateViewRef;
    private View tvContactViewRef;
    private View rlLevelViewRef;

    public PublicRepairDetailsActivity_ViewBinding(PublicRepairDetailsActivity target) {
        // The decor view is the lookup root, so the activity's content view must be set before
        // this call.
        this(target, target.getWindow().getDecorView());
    }

    public PublicRepairDetailsActivity_ViewBinding(final PublicRepairDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // missing or the view is of another class, so layout view types and field types must stay
        // in step.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        View view;
        // The shared local view is reassigned for each clickable id; its value is copied into the
        // matching reference before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackViewRef = view;
        // The debouncing listener ignores clicks until a re-enable step posted by the previous
        // click has run, so a double tap triggers one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
        target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llClick, "field 'llClick' and method 'onClick'");
        target.llClick = Utils.castView(view, R.id.llClick, "field 'llClick'", LinearLayout.class);
        llClickViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvName and tv_name are separate fields bound to separate ids; changing one binding
        // leaves the other untouched.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_status_content = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'tv_status_content'", TextView.class);
        // Only the text view gets a listener; the icon iv_change_hide bound next is for display
        // alone.
        view = Utils.findRequiredView(source, R.id.tv_change_hide, "field 'tv_change_hide' and method 'onClick'");
        target.tv_change_hide = Utils.castView(view, R.id.tv_change_hide, "field 'tv_change_hide'", TextView.class);
        tvChangeHideViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views follow up to the action row; none of them receives a listener.
        target.iv_change_hide = Utils.findRequiredViewAsType(source, R.id.iv_change_hide, "field 'iv_change_hide'", ImageView.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tv_come_type = Utils.findRequiredViewAsType(source, R.id.tv_come_type, "field 'tv_come_type'", TextView.class);
        target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        // Bound as an EditText, so the layout view with this id must be an EditText or a subclass.
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
        // tv_left, tv_center and tv_right all call the same onClick, which has to tell them apart
        // by the view id passed in.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
        target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
        tvLeftViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_center, "field 'tv_center' and method 'onClick'");
        target.tv_center = Utils.castView(view, R.id.tv_center, "field 'tv_center'", TextView.class);
        tvCenterViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_update also forwards to the shared onClick, so its id must be among those the handler
        // checks.
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onClick'");
        target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
        tvUpdateViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // More display-only views; the info, problem and result lists are RecyclerViews whose
        // adapters are not set here.
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.ll_tip_operation = Utils.findRequiredViewAsType(source, R.id.ll_tip_operation, "field 'll_tip_operation'", LinearLayout.class);
        target.tv_status_time = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tv_status_time'", TextView.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.rv_info = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rv_info'", RecyclerView.class);
        target.ll_problem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'll_problem'", LinearLayout.class);
        target.rv_problem = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'rv_problem'", RecyclerView.class);
        target.tv_result_content = Utils.findRequiredViewAsType(source, R.id.tv_result_content, "field 'tv_result_content'", TextView.class);
        target.tv_result_time = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tv_result_time'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        // tv_contact is the eighth click target and is kept in tvContactViewRef for unbind().
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
        target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        tvContactViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
        // rl_level is only a click target. The lookup still throws if the id is missing, but
        // nothing is stored on the activity, and the quoted text names only the method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.rl_level, "method 'onClick'");
        rlLevelViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target has been set to null.
        PublicRepairDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call on this instance fails at the check above.
        this.target = null;

        // All forty-two fields are nulled in the order they were bound, including views that have
        // no listener.
        target.ivImage = null;
        target.rlBack = null;
        target.title = null;
        target.rightBtn = null;
        target.rightBtnImage = null;
        target.llClick = null;
        target.tvName = null;
        target.lll = null;
        target.tv_status = null;
        target.tv_status_content = null;
        target.tv_change_hide = null;
        target.iv_change_hide = null;
        target.ll_result = null;
        target.tv_level = null;
        target.iv_arrow = null;
        target.tv_order = null;
        target.tv_create_time = null;
        target.tv_name = null;
        target.tv_content = null;
        target.ll_image = null;
        target.rv_image = null;
        target.scrollView = null;
        target.tv_come_type = null;
        target.ll_tip = null;
        target.et_remark = null;
        target.ll_operation = null;
        target.tv_left = null;
        target.tv_center = null;
        target.tv_right = null;
        target.tv_update = null;
        target.tv_tip = null;
        target.ll_tip_operation = null;
        target.tv_status_time = null;
        target.ll_info = null;
        target.rv_info = null;
        target.ll_problem = null;
        target.rv_problem = null;
        target.tv_result_content = null;
        target.tv_result_time = null;
        target.tv_area = null;
        target.tv_contact = null;
        target.rv_result = null;

        // Each of the nine references was set by the constructor, so none is null on the first
        // unbind(). Removing each listener drops the activity captured by its anonymous class.
        rlBackViewRef.setOnClickListener(null);
        rlBackViewRef = null;
        llClickViewRef.setOnClickListener(null);
        llClickViewRef = null;
        tvChangeHideViewRef.setOnClickListener(null);
        tvChangeHideViewRef = null;
        tvLeftViewRef.setOnClickListener(null);
        tvLeftViewRef = null;
        tvCenterViewRef.setOnClickListener(null);
        tvCenterViewRef = null;
        tvRightViewRef.setOnClickListener(null);
        tvRightViewRef = null;
        tvUpdateViewRef.setOnClickListener(null);
        tvUpdateViewRef = null;
        tvContactViewRef.setOnClickListener(null);
        tvContactViewRef = null;
        // rl_level has no activity field, so this reference is the only way to remove its
        // listener.
        rlLevelViewRef.setOnClickListener(null);
        rlLevelViewRef = null;
    }
}
