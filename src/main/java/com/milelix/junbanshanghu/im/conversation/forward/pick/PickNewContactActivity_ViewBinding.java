/*
 * Connects PickNewContactActivity to its layout by filling twenty view fields by id. Only iv_back,
 * iv_voice and tv_more_title are made to call onViewClicked, and they are kept as viewSource,
 * viewSource1 and viewSource2 in that order for unbind(). Every lookup is required, so the layout
 * must contain all twenty ids with the listed classes. unbind() nulls the fields, detaches the
 * three listeners and refuses a second call.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.MaxLimitRecyclerView;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;

/**
 * Binds the views of a PickNewContactActivity by id and sends the clicks its @OnClick names to onViewClicked;
 * unbind() reverses every assignment made here.
 */
public class PickNewContactActivity_ViewBinding implements Unbinder {
    private PickNewContactActivity target;

    private View viewSource;

    private View viewSource1;

    private View viewSource2;

    @UiThread
    public PickNewContactActivity_ViewBinding(PickNewContactActivity target) {
        // Uses the decor view as the search root, so this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickNewContactActivity_ViewBinding(final PickNewContactActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View so one reference can fill the field and take the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSource = view;
        // The debounced listener drops a click arriving before the previous click's re-enable step
        // runs, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        // iv_search_close gets no listener from this binding, unlike in
        // ForwardActivity_ViewBinding, so clicks on it never reach onViewClicked through here.
        target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        // Requires the project's SideBar class under this id; a view of another class fails the
        // cast here.
        target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
        target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
        // The same MaxLimitRecyclerView class check as selectRv on the forward screen.
        target.selectRv = Utils.findRequiredViewAsType(source, R.id.selectRv, "field 'selectRv'", MaxLimitRecyclerView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
        // tv_cancle, and tv_voice below, are plain fields here, while ForwardActivity_ViewBinding
        // makes both clickable.
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
        target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        // tvSelectName and tvNum are the last required lookups. A missing one fails construction
        // after all the earlier fields were already assigned.
        target.tvSelectName = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tvSelectName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled; a null here means
        // unbind() already ran.
        PickNewContactActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.lv = null;
        target.ivSearchClose = null;
        target.et = null;
        target.ll = null;
        target.ivVoice = null;
        target.ivSearch = null;
        target.schoolFriendSidrbar = null;
        target.schoolFriendMember = null;
        target.selectRv = null;
        target.search = null;
        target.ivMore = null;
        target.tvCancle = null;
        target.tvName = null;
        target.tvMoreTitle = null;
        target.tvVoice = null;
        target.frameLayout = null;
        target.llVoice = null;
        target.tvSelectName = null;
        target.tvNum = null;

        // Detaching removes each listener's captured reference to the activity. These are the same
        // three views, in constructor order.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
    }
}
