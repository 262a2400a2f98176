/*
 * Drives app screens under Robolectric for the notice-module tests and builds the canned JSON that
 * TestBackend hands back. A test starts a screen, clicks through click or slowClick, and follows
 * each launched screen with next. It returns a finished child's result with back, and reads rows,
 * dialogs, fragments and sent request bodies once TestBackend.waitFor sees them. next and back
 * pair up: back finds the request by the intent that next built the child from. The JSON builders
 * share one envelope of code, msg and data, with code 1 for success and 0 for refusal.
 */
package com.milelix.junbanshanghu.module.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Steps the notice, questionnaire, meter, household and door-service tests share. */
public final class Flow {
    /**
     * Only static helpers; no instances.
     */
    private Flow() {
    }

    /** Opens the screen that from starts next (waiting for it), with the intent it was started with. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // peekNextStartedActivity looks without consuming, so the wait leaves the launch in place
        // for the next line to take.
        TestBackend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the launch, so a second call to next on the same screen
        // moves on to the launch after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the very same intent keeps its extras and lets back match the result to
        // this launch; setup runs the screen through create to resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The finished child's result, handed back to the screen that started it for a result. */
    public static void back(Activity parent, Activity child) {
        // A child that has not called finish has no result to hand back yet, so this fails first,
        // naming the child's class.
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        ShadowActivity shadow = shadowOf(child);
        // Robolectric looks up the request code by the child's intent, so the child must have been
        // built from its launch intent, as next does.
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Runs whatever onActivityResult posted to the main thread before the test reads the
        // parent's views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position of the list once the list holds it, laid out so it can be clicked and read. */
    public static View row(RecyclerView list, int position) {
        // Waits on the adapter's count, not on views, since holders exist only after the layout
        // below.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A fixed 1080 by 6000 pixel size leaves room for many rows; a position lying below that
        // height still has no holder and fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Clicks, then lets the main looper run (ButterKnife takes the next click only after that). */
    public static void click(View view) {
        // performClick returns false when no click listener is set, which fails here instead of
        // passing silently.
        assertTrue("not clickable", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        // Throws NullPointerException if the id is not in the activity's views.
        click(activity.findViewById(id));
    }

    /** Waits out the 800 ms in which DoubleUtils.isFastDoubleClick refuses a second action. */
    public static void later() {
        try {
            // 850 ms leaves a 50 ms margin over the 800 ms window.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            // Wraps the interruption so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /** A click on a control that DoubleUtils guards: waits out its 800 ms first. */
    public static void slowClick(View view) {
        // The wait comes before the click, so it also spaces this click from any guarded click
        // made just before.
        later();
        click(view);
    }

    public static void slowClick(Activity activity, int id) {
        slowClick(activity.findViewById(id));
    }

    /** Turns the first wheel of a picker dialog to index, as a user's scroll does. */
    public static void wheel(android.app.Dialog picker, int index) {
        // Searches the dialog's whole window depth-first; if there are several wheels, only the
        // first one met is turned.
        com.contrarywind.view.WheelView wheel = find(picker.getWindow().getDecorView(), com.contrarywind.view.WheelView.class);
        assertNotNull("no wheel", wheel);
        wheel.setCurrentItem(index);
        // setCurrentItem alone only moves the wheel; onItemSelected passes the new index to the
        // wheel's listener as a finished scroll would.
        wheel.onItemSelected();
    }

    /**
     * Depth-first, parent before children, returning the first view of the type or null when the
     * tree holds none.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        // Fails with ClassCastException when the id names a view that is not a TextView, and with
        // NullPointerException when it is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Reading through the decor view also reaches views outside the content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, with no keyboard; text watchers on the field still run.
     */
    public static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The view of the dialog (a DialogFragment such as TDialog) shown last, waited for. */
    public static View dialog(FragmentActivity activity) {
        View[] shown = new View[1];
        TestBackend.waitFor(() -> {
            // Every DialogFragment that has a view overwrites the slot, so the last one in the
            // manager's list wins.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && fragment.getView() != null) {
                    shown[0] = fragment.getView();
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** The view of the shown fragment of that type, once it has one. */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        View[] view = new View[1];
        TestBackend.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Unlike dialog, this stops at the first matching fragment.
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    view[0] = fragment.getView();
                    return true;
                }
            }
            return false;
        });
        return view[0];
    }

    /** The body of the first request whose path contains part, once it is sent. */
    public static String sent(String part) {
        TestBackend.waitFor(() -> !TestBackend.requests(part).isEmpty());
        // The recorded body is an Okio buffer that reading empties; cloning reads a copy, so the
        // same request can be read again. Only the first matching request is read.
        return TestBackend.requests(part).get(0).getBody().clone().readUtf8();
    }

    public static String ok(String data) {
        // Wraps data as given, so data must already be JSON: a quoted string, an object or an
        // array.
        return "{\"code\":1,\"msg\":\"操作成功\",\"data\":" + data + "}";
    }

    public static String fail(String msg) {
        // msg is placed between quotes without escaping, so it must hold no quote or backslash.
        return "{\"code\":0,\"msg\":\"" + msg + "\",\"data\":null}";
    }

    /** A page of notice rows as the notice lists get it. */
    public static String page(String... rows) {
        // One page of size 10 with total set to the row count; for example page(a, b) gives total
        // 2 and records [a,b], and pages 1 tells the list there is nothing more to load.
        return "{\"code\":1,\"msg\":\"\",\"data\":{\"current\":1,\"pages\":1,\"size\":10,\"total\":" + rows.length
                + ",\"records\":[" + String.join(",", rows) + "]}}";
    }

    /** A notice row in the shape the notice lists read. */
    public static String noticeRow(String id, String title, String state) {
        // Read counts are fixed at 3 read and 2 unread, which the lists show on each row.
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"subtitle\":\"副标题\",\"state\":\"" + state
                + "\",\"releaseDate\":\"2024-05-01 09:30:00\",\"createDate\":\"2024-04-30 08:00:00\",\"releaseUserName\":\"张三\","
                + "\"readFlagYes\":3,\"readFlagNo\":2,\"readType\":\"1\",\"topFlag\":\"0\",\"type\":\"1\"}";
    }

    /** The list of the page shown, once it holds rows, laid out so its rows can be read. */
    public static RecyclerView shownList(FragmentActivity activity) {
        RecyclerView[] shown = new RecyclerView[1];
        TestBackend.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The user-visible hint picks out the pager page in front, among fragments that
                // all have views.
                if (f.getUserVisibleHint() && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.rv_list);
                    // Waiting for at least one row keeps a list that has not loaded yet from being
                    // returned.
                    if (rv != null && rv.getAdapter().getItemCount() > 0) {
                        // Laid out at 1080 by 1920 so holders exist for the first screenful of
                        // rows.
                        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                        rv.layout(0, 0, 1080, 1920);
                        shown[0] = rv;
                        return true;
                    }
                }
            }
            return false;
        });
        return shown[0];
    }
}
