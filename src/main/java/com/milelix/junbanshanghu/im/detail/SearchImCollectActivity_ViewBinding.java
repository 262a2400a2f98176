/*
 * Connects the views of a SearchImCollectActivity layout to that activity's fields and sends
 * clicks on the clear icon, the voice icon and the cancel text to its onViewClicked method. The
 * constructor finds each view by id and casts it to the field's type. It keeps the three clickable
 * views so unbind can remove their listeners, and unbind sets every bound field back to null. A
 * second call to unbind throws.
 */
package com.milelix.junbanshanghu.im.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class SearchImCollectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on the first unbind, which is how a repeated call is detected.
     */
    private SearchImCollectActivity target;

    /**
     * The three clickable views are held only so unbind can detach their listeners.
     */
    private View view7f0803db;
    private View view7f08040f;
    private View view7f080b7a;

    public SearchImCollectActivity_ViewBinding(SearchImCollectActivity target) {
        // The decor view is the search root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public SearchImCollectActivity_ViewBinding(final SearchImCollectActivity target, final View source) {
        this.target = target;

        View view;
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        // A missing id fails at once with an error naming the field and the method, instead of
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        view7f0803db = view;
        // All three listeners call the same onViewClicked, which switches on the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        view7f08040f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        view7f080b7a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These four views take no clicks, so only their fields are set.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.emptyLinearLayout, "field 'emptyLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchImCollectActivity target = this.target;
        // Unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.ivSearchClose = null;
        target.ivVoice = null;
        target.tvCancle = null;
        target.ll = null;
        target.rv = null;
        target.refreshLayout = null;
        target.emptyLinearLayout = null;

        // The listeners capture target, so removing them keeps these views from holding on to the
        // finished activity.
        view7f0803db.setOnClickListener(null);
        view7f0803db = null;
        view7f08040f.setOnClickListener(null);
        view7f08040f = null;
        view7f080b7a.setOnClickListener(null);
        view7f080b7a = null;
    }
}
