/*
 * Wires FileRecordActivity's layout to its fields. The constructor finds each view by id under the
 * given root, the window's decor view by default, and casts it to the field's type. For four of
 * the views it also installs a debouncing click listener that calls onViewClicked with the tapped
 * view. Those four are kept in viewSource to viewSource3 so unbind can detach their listeners
 * after nulling the activity's fields. The binding is single-use: a second unbind throws.
 */
package com.milelix.junbanshanghu.im.conversation.file;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds the views of a FileRecordActivity by id and sends the clicks its @OnClick names to onViewClicked;
 * unbind() reverses every assignment made here.
 */
public class FileRecordActivity_ViewBinding implements Unbinder {
    private FileRecordActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View viewSource;

    private View viewSource1;

    private View viewSource2;

    private View viewSource3;

    @UiThread
    public FileRecordActivity_ViewBinding(FileRecordActivity target) {
        // Searches the whole window, so the activity's content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileRecordActivity_ViewBinding(final FileRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout, so a layout that drops a view fails here at bind time.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        // A clickable view takes two steps, a lookup and then castView, so the same View can also
        // be stored for unbind.
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        viewSource = view;
        // The debouncing listener drops taps that come in quick succession, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view, so one handler serves all four sources.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain lookups: these views only get stored on the activity, with no listener.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'tipTextView'", TextView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        // The cancel text view is the third click source.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The voice text view is the fourth and last click source.
        view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
        target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local so the field can be cleared before the views are released.
        FileRecordActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of touching the views again.
        this.target = null;

        target.ivSearch = null;
        target.ivSearchClose = null;
        target.ivVoice = null;
        target.rv = null;
        target.tipTextView = null;
        target.et = null;
        target.llSearch = null;
        target.tvCancle = null;
        target.tvVoice = null;
        target.llVoice = null;

        // Listeners are removed through the stored views, since the activity's fields are already
        // null by this point.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
    }
}
