/*
 * Wraps the Robolectric steps the home-module tests repeat, so each test reads as a series of user
 * actions. Clicks clear the screens' static double-click guards and run the main looper before and
 * after the click. Lookups of lists, rows, dialogs, requests and toasts poll through
 * TestBackend.waitFor until the asynchronous backend answer has arrived. Request lookups match on
 * a substring of the path and always take the first match, so a test that needs a count calls
 * TestBackend.requests itself.
 */
package com.milelix.junbanshanghu.module.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.timmy.tdialog.TDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small steps the home tests share: clicks as a user makes them, dialogs, rows and what was sent. */
final class Ui {
    private Ui() {
    }

    /** Clicks a view as a new click (the screens ignore a click within 800 ms of the last one). */
    static void click(View view) {
        // All three classes keep a static lastClickTime, and each is reset so that whichever guard
        // the clicked view consults sees an old click; a missing field fails the test loudly.
        for (Class<?> guard : new Class<?>[] {DoubleUtils.class, BaseActivity.class, CommonUtil.class}) {
            try {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                // This is far in the past, yet only a quarter of the way to the bottom of the long
                // range, so subtracting it from a current millisecond time cannot overflow into a
                // negative gap the way Long.MIN_VALUE would.
                last.setLong(null, Long.MIN_VALUE / 4);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs the tasks already queued so the click lands on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Lets the work posted by the click run, and moves the looper clock forward by 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The next screen the activity started, or null. */
    static Intent started(Activity activity) {
        // Each call takes the intent off the queue, so a second call returns the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity starts a screen, and gives its Intent. */
    static Intent waitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The lambda stores each polled intent, because the condition is the only place it is
        // read.
        TestBackend.waitFor(() -> (next[0] = started(activity)) != null);
        return next[0];
    }

    /** The view of the shown fragment of that type. */
    static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Runs pending fragment transactions so that a tab switched a moment ago is attached
        // before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment of the right type that has no view is not shown yet, so it is skipped.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The list of a screen or fragment once it holds count rows. */
    static RecyclerView list(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // The wait is for an exact count, so a list that loads more rows than expected times out
        // instead of passing.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The view of the TDialog shown last (waits for it). */
    static View dialog(FragmentActivity activity) {
        View[] view = new View[1];
        TestBackend.waitFor(() -> {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            // Walks back from the newest fragment, so the most recently added TDialog with a view
            // wins.
            for (int i = fragments.size() - 1; i >= 0 && view[0] == null; i--) {
                if (fragments.get(i) instanceof TDialog && fragments.get(i).getView() != null) {
                    view[0] = fragments.get(i).getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** Clicks row position of a RecyclerView, laying it out first. */
    static void clickRow(RecyclerView list, int position) {
        View row = row(list, position);
        click(row);
    }

    /** The row at position once the list holds it (rows come with the backend's answer), laid out. */
    static View row(RecyclerView list, int position) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A row that is already bound is used as it is.
        if (list.findViewHolderForAdapterPosition(position) != null) {
            return list.findViewHolderForAdapterPosition(position).itemView;
        }
        // Otherwise the list is laid out 1080 pixels wide and up to 10000 tall, so rows below the
        // visible height get bound too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 10000));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()));
        }
        return holder.itemView;
    }

    /** The TextView showing exactly text under root (e.g. a picker's confirm button). */
    static TextView withText(View root, String text) {
        // Searches depth first and returns the first match in child order, or null when nothing
        // matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Confirms the picker dialog shown last (time or options picker) with its current choice. */
    static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker's confirm button is found by its label rather than by an id.
        click(withText(dialog.getWindow().getDecorView(), "确定"));
    }

    /** The body of the first request whose path contains part (waits for it). */
    static String body(String part) {
        TestBackend.waitFor(() -> !TestBackend.requests(part).isEmpty());
        RecordedRequest request = TestBackend.requests(part).get(0);
        // The body buffer is cloned so that reading it leaves the recorded request readable for
        // later calls.
        return request.getBody().clone().readUtf8();
    }

    /** The path (with query) of the first request whose path contains part (waits for it). */
    static String path(String part) {
        TestBackend.waitFor(() -> !TestBackend.requests(part).isEmpty());
        // getPath includes the query string, which is what the tests match against.
        return TestBackend.requests(part).get(0).getPath();
    }

    static void waitToast(String text) {
        // Waits until the latest toast shows this text; an earlier toast with the same text also
        // counts.
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
