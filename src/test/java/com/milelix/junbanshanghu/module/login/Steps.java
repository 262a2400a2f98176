/*
 * Static helpers shared by the Robolectric screen tests. They wrap activity building, clicking
 * with the main looper drained, and polling through TestBackend.waitFor for things that appear
 * only after a reply: started intents, list rows, TDialog views, toasts and recorded requests. The
 * waiting helpers carry their result out of the lambda in a one-element array, because a lambda
 * can only capture effectively final locals. Every activity from open has been through setup, so
 * it is created, started and resumed before a helper touches its views.
 */
package com.milelix.junbanshanghu.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.phonebook.PhoneFragment;
import com.qw.soul.permission.InitProvider;
import com.timmy.tdialog.TDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the login, mine, phone-book and call tests share: opening screens, clicking, lists, dialogs, requests. */
public final class Steps {
    /**
     * Never instantiated; every member is static.
     */
    private Steps() {
    }

    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen of that type which from started (others started before it are passed over), waited for. */
    public static Intent started(Activity from, Class<?> type) {
        // Holds the match across waitFor passes; once it is set, the loop condition stops
        // consuming further intents.
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> {
            // Each pass takes intents from the shadow's queue until one names the wanted class.
            // Intents that do not match, including implicit ones without a component, are
            // discarded for good, so a later call cannot find a screen that was skipped here.
            for (Intent intent; found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()) ? intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the screen of that type that from started, with its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The new activity gets the very intent the previous screen built, so its extras arrive
        // just as they would in the app.
        return open(type, started(from, type));
    }

    /** Clicks as a user does: ButterKnife ignores a second click until the looper has run. */
    public static void click(View view) {
        // Idling before the click runs any pending message that re-enables clicks after an earlier
        // one. Idling afterwards runs the work the click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * The view must be a TextView or a subclass such as EditText; any other view type throws
     * ClassCastException.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row at position once the list holds it (rows come with the backend's answer), laid out. */
    public static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items, so the index exists; position 0
        // needs a count of at least 1.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Robolectric does not lay the list out on its own. Measuring and laying it out at exactly
        // 1080 by 6000 binds the rows that fit, so findViewHolderForAdapterPosition can return
        // them; the requested row must fall within that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the main screen's phone-book tab and taps the entry with that id. */
    public static MainActivity phoneTab(int entry) {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tvTabPhone);
        // Clicks the entry in every attached PhoneFragment. If none is attached, nothing is
        // clicked and main is still returned.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhoneFragment) {
                click(fragment.getView().findViewById(entry));
            }
        }
        return main;
    }

    /** Taps the contact part of the person row at position of a phone-book list. */
    public static void tapContact(ListView list, int position) {
        TestBackend.waitFor(() -> list.getAdapter().getCount() > position);
        // getView with a null convert view builds a fresh row from the adapter rather than the one
        // on screen; the click works through the listener that getView attaches to
        // contact_content.
        click(list.getAdapter().getView(position, null, list).findViewById(R.id.contact_content));
    }

    /** The view of the TDialog the screen shows (waiting for it: some come with the backend's answer). */
    public static View dialog(FragmentActivity activity) {
        View[] found = new View[1];
        TestBackend.waitFor(() -> {
            // If several TDialogs have views, the last one in the manager's list wins.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TDialog && fragment.getView() != null) {
                    found[0] = fragment.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * What the app start and the user give before camera, microphone or picture screens: the manifest's permission
     * provider, the storage, camera and microphone permissions, and all-files access with an external storage.
     */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the content provider the manifest declares, so the permission library is set up
        // as it would be at app start.
        Robolectric.setupContentProvider(InitProvider.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Registers an external storage directory so storage paths resolve.
        ShadowEnvironment.addExternalDir("sdcard");
        // All-files access is granted through app ops, keyed by this app's uid and package name,
        // not through a runtime permission.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The content of the pop-up (menu tip) shown last. */
    public static View popup() {
        // Draining the looper first lets a popup that a click posted actually be shown before the
        // latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static void waitToast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a request whose path contains part; its body. */
    public static String sent(String part) {
        TestBackend.waitFor(() -> !TestBackend.requests(part).isEmpty());
        // The body is cloned before reading, because reading a buffer consumes it; later calls for
        // the same request still see the full body.
        return TestBackend.requests(part).get(0).getBody().clone().readUtf8();
    }

    /** Waits for a request whose path contains part; its path. */
    public static String path(String part) {
        TestBackend.waitFor(() -> !TestBackend.requests(part).isEmpty());
        // Only the first matching request is looked at, even if more were recorded.
        return TestBackend.requests(part).get(0).getPath();
    }

}
