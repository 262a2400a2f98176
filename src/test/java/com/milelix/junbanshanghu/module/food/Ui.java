/*
 * Gathers the steps the food screen tests repeat, built on Robolectric and on the requests
 * recorded by TestBackend. Screens are opened through the real menu routing of the work tab, and
 * the activities they start are found by draining started intents and then opened with the same
 * intent. Most helpers wait through TestBackend.waitFor rather than assert at once, so they
 * tolerate answers arriving after the call. Request helpers always read the first recorded request
 * matching a path part, so a test that repeats a call sees only the first.
 */
package com.milelix.junbanshanghu.module.food;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.login.fragment.WorkFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.lang.reflect.Method;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;

/** Small steps the food and commerce tests share: open a screen, click a list row, read what was sent. */
public final class Ui {
    private Ui() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // fragments exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The intent by which from started a screen of type (screens it started before are passed over), waited for. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        // A one-slot array lets the waiting lambda keep the match between polls.
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> {
            // Intents are consumed in start order and those of other types are dropped; once a
            // match is found no further intent is consumed. For example, if from started A and
            // then B, asking for B discards A.
            for (Intent intent; found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = type.getName().equals(intent.getComponent().getClassName()) ? intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the screen of type that from started, with the same intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** The main screen, logged in, after its work tab has routed the menu code as a tap on it does. */
    public static MainActivity route(String code) {
        Context context = ApplicationProvider.getApplicationContext();
        // Login flag, token and company id are stored before the main screen opens, so it starts
        // logged in and requests carry companyId c1.
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        MainActivity main = open(MainActivity.class);
        try {
            // goRouter is private, so it is called by reflection on the work tab; any reflection
            // failure becomes an IllegalStateException.
            Method goRouter = WorkFragment.class.getDeclaredMethod("goRouter", String.class);
            goRouter.setAccessible(true);
            goRouter.invoke(work(main), code);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return main;
    }

    /**
     * Returns the first work tab fragment of the main screen, failing the test if none is
     * attached.
     */
    public static WorkFragment work(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkFragment) {
                return (WorkFragment) fragment;
            }
        }
        throw new AssertionError("no work tab");
    }

    /** Lets the clock move on, so a guarded click is not taken for a double click. */
    public static void later() {
        try {
            // The sleep moves the wall clock by 850 ms; the idle then advances the main looper's
            // clock by two seconds and runs what falls due, so both clocks have moved.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Clicks a view of the screen; the looper runs first, since a bound click waits a frame after the one before. */
    public static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    public static String text(View root, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searching from the decor view covers every view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The row at position of the list once the list holds it, laid out. */
    public static View row(RecyclerView list, int position) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Measuring and laying out at a fixed 1080 by 4000 size makes the list bind its holders; a
        // row that falls outside that height has no holder and fails below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    public static void click(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    /** The view of the dialog fragment that activity shows last (a TDialog or TListDialog), waited for. */
    public static View dialog(FragmentActivity activity) {
        View[] found = new View[1];
        TestBackend.waitFor(() -> {
            // Scans all fragments on each poll and keeps the last visible dialog fragment with a
            // view, so the most recently added one wins.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && fragment.getView() != null && fragment.isVisible()) {
                    found[0] = fragment.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a request whose path contains part, and gives its body. */
    public static String sent(String part) {
        TestBackend.waitFor(() -> !TestBackend.requests(part).isEmpty());
        RecordedRequest request = TestBackend.requests(part).get(0);
        // Only the first matching request is read; the body is cloned so reading it leaves the
        // recorded buffer intact for later reads.
        return request.getBody().clone().readUtf8();
    }

    public static String path(String part) {
        TestBackend.waitFor(() -> !TestBackend.requests(part).isEmpty());
        // getPath includes the query string, which is why callers match on its end.
        return TestBackend.requests(part).get(0).getPath();
    }

    public static String ok(String data) {
        // Success envelope with code 1; data is inserted as raw JSON, so callers pass literals
        // such as "null" or an object.
        return "{\"code\":1,\"msg\":\"操作成功\",\"data\":" + data + "}";
    }

    public static String fail(String msg) {
        // Failure envelope with code 0, the given message and null data.
        return "{\"code\":0,\"msg\":\"" + msg + "\",\"data\":null}";
    }
}
