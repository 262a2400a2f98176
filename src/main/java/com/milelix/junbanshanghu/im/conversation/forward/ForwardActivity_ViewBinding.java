/*
 * Looks up each view that ForwardActivity's layout must contain and stores it into the activity's
 * fields. It also attaches a click listener to thirteen of those views, and each listener calls
 * the activity's onViewClicked with the tapped view. The constructor runs once the layout exists,
 * and unbind() is the single allowed undo: it nulls every field set here and detaches every
 * listener. The viewSource fields exist only to remember the clickable views for that undo step.
 * Both methods touch views, so both belong on the main thread.
 */
package com.milelix.junbanshanghu.im.conversation.forward;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.MaxLimitRecyclerView;

/**
 * Binds the views of a ForwardActivity by id and sends the clicks its @OnClick names to onViewClicked;
 * unbind() reverses every assignment made here.
 */
public class ForwardActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. The constructor sets it and unbind() nulls it first, so a null here
     * means the bindings were already cleared.
     */
    private ForwardActivity target;

    /**
     * viewSource through viewSource12 keep the thirteen clickable views in binding order, with
     * tv_more_title first and iv_voice last. They let unbind() remove the listeners after the
     * activity's own fields have been nulled.
     */
    private View viewSource;

    private View viewSource1;

    private View viewSource2;

    private View viewSource3;

    private View viewSource4;

    private View viewSource5;

    private View viewSource6;

    private View viewSource7;

    private View viewSource8;

    private View viewSource9;

    private View viewSource10;

    private View viewSource11;

    private View viewSource12;

    @UiThread
    public ForwardActivity_ViewBinding(ForwardActivity target) {
        // Searches the whole window from its decor view, so this must run after the activity's
        // content view is set; otherwise the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
        this.target = target;

        // Reused scratch variable: each clickable view is found once, then cast into its field and
        // given a listener through the same reference.
        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
        // text, if the id is absent or the view is not of the given class. A layout missing any of
        // these ids therefore fails here rather than later with a null field.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Found as a plain View first because one reference serves both the field and the
        // listener; the description names both uses so a missing id reports each.
        view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
        target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        viewSource = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread runs the
        // re-enable step posted by the previous click, so a fast double tap calls onViewClicked
        // once. Since every listener calls the same method, the activity must tell the views apart
        // by the id of the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fellow, "field 'llFellow' and method 'onViewClicked'");
        target.llFellow = Utils.castView(view, R.id.ll_fellow, "field 'llFellow'", LinearLayout.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
        target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer' and method 'onViewClicked'");
        target.llCustomer = Utils.castView(view, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_house, "field 'llHouse' and method 'onViewClicked'");
        target.llHouse = Utils.castView(view, R.id.ll_house, "field 'llHouse'", LinearLayout.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
        target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
        target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_empty through rl get no listener; they are bound only for the activity's own code to
        // show, hide or fill.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);
        target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.categoryTextView, "field 'categoryTextView'", TextView.class);
        // Bound as a plain View, so any view class under this id passes the check.
        target.dividerLine = Utils.findRequiredViewAsType(source, R.id.dividerLine, "field 'dividerLine'", View.class);
        target.searchRv = Utils.findRequiredViewAsType(source, R.id.searchRv, "field 'searchRv'", RecyclerView.class);
        // Cast to RecyclerView; a view of another class under this id makes construction fail
        // here.
        target.searchGroup = Utils.findRequiredViewAsType(source, R.id.searchGroup, "field 'searchGroup'", RecyclerView.class);
        target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        viewSource7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Requires the project's MaxLimitRecyclerView under selectRv; a view of another class
        // there fails the class check.
        target.selectRv = Utils.findRequiredViewAsType(source, R.id.selectRv, "field 'selectRv'", MaxLimitRecyclerView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
        target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        viewSource8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_voice is bound without a listener, while tv_voice and iv_voice are clickable.
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        viewSource9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSearchItem = Utils.findRequiredViewAsType(source, R.id.ll_search_item, "field 'llSearchItem'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        viewSource10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSource11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        viewSource12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last lookup; iv_search gets no listener, unlike iv_search_close and iv_voice. A lookup
        // failing partway leaves the earlier fields already assigned.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared through it after
        // this.target is nulled.
        ForwardActivity target = this.target;
        // A second unbind() call fails here, because the first call set this.target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases the views so the activity no longer holds its layout. Any code that uses these
        // fields after unbind() will find them null.
        target.rv = null;
        target.tvName = null;
        target.tvMoreTitle = null;
        target.llFellow = null;
        target.llGroup = null;
        target.llCustomer = null;
        target.llHouse = null;
        target.tvUp = null;
        target.tvDown = null;
        target.tvEmpty = null;
        target.group = null;
        target.categoryTextView = null;
        target.dividerLine = null;
        target.searchRv = null;
        target.searchGroup = null;
        target.lll = null;
        target.rl = null;
        target.llSearch = null;
        target.selectRv = null;
        target.et = null;
        target.tvVoice = null;
        target.llVoice = null;
        target.tvCancle = null;
        target.llSearchItem = null;
        target.ivSearchClose = null;
        target.ivBack = null;
        target.ivVoice = null;
        target.ivSearch = null;

        // Each listener captures the activity, so removing it stops the views from keeping the
        // activity reachable. The pairs follow the constructor's order, and a skipped pair would
        // leave that reference in place.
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
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
        viewSource8.setOnClickListener(null);
        viewSource8 = null;
        viewSource9.setOnClickListener(null);
        viewSource9 = null;
        viewSource10.setOnClickListener(null);
        viewSource10 = null;
        viewSource11.setOnClickListener(null);
        viewSource11 = null;
        viewSource12.setOnClickListener(null);
        viewSource12 = null;
    }
}
