/*
 * Sets up a signed-in IM user, opens and closes Robolectric activities, waits for list rows and
 * dialogs that fill in later, and seeds users and groups for the IM tests. login must run first,
 * because the group and screen helpers need a connected client. Every activity started through
 * open or next is recorded in OPEN, so closeAll can destroy it after the test. The waiting helpers
 * go through TestBackend.waitFor and return once their condition holds, not after a fixed delay.
 */
package com.milelix.junbanshanghu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.qw.soul.permission.InitProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import butterknife.internal.DebouncingOnClickListener;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;

/** What the IM tests share: a fresh signed-in user, following started screens, tapping list rows. */
public final class ImScreens {
    /**
     * Counts logins across the whole run. Being static, it keeps growing between tests, so each
     * login gets a uid the IM store has not seen, e.g. me1, then me2.
     */
    private static int users;
    /**
     * Controllers of activities opened through open or next, kept until closeAll ends them. The
     * list is static and shared by every test in the JVM, so closeAll has to run after each test.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private ImScreens() {
    }

    /** Signs the app in and connects a new IM user (the in-process IM store outlives each test). */
    public static String login() {
        Context context = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(InitProvider.class); // the manifest's provider, as at app start
        // The pre-increment makes the first uid me1.
        String uid = "me" + (++users);
        ChatManager.Instance().connect(uid, "im-tok");
        // The session keys the app reads from its prefs: the backend token, the IM uid just
        // connected, the company and the display name.
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "imUserId", uid);
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "nickName", "张三");
        return uid;
    }

    /**
     * What TestBackend.reset() does besides the server, for a test that starts no backend: a new
     * EventBus, and ButterKnife's clicks enabled.
     */
    public static void withoutBackend() {
        try {
            // Clearing EventBus's static default instance makes the next getDefault build a new
            // bus, so subscribers registered by an earlier test's screens get no events.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife's debouncing listener clears this static flag on a click and sets it
            // again only from a posted runnable. A test whose looper never runs that runnable
            // would otherwise have its later taps ignored.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails setup at once, instead of letting tests run
            // with the old bus or with clicks turned off.
            throw new IllegalStateException(e);
        }
    }

    /** Opens a screen with the intent its caller builds. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The component is set explicitly, so a bare new Intent() or an intent captured from
        // another screen still opens type.
        intent.setClassName(ApplicationProvider.getApplicationContext(), type.getName());
        // setup drives create, start, resume and visible, so the returned activity is on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Opens the screen that from starts next (waiting for it), with the intent it was started with. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Polls until from has started something. peek leaves the intent queued, so the get below
        // takes exactly that intent.
        TestBackend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Ends the screens a test opened, as the system does when they go. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            // Only screens that are still alive are taken through pause, stop and destroy, in the
            // order the system uses.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPEN.clear();
    }

    /** The row at position once the list holds it (rows arrive with the backend's answer), laid out. */
    public static View row(RecyclerView list, int position) {
        // Waits until the adapter holds position + 1 rows, e.g. position 3 needs an item count of
        // at least 4.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Robolectric lays nothing out on its own, so the list is measured and laid out at a fixed
        // 1080 by 4000 size, which creates the view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Scrolling and laying out again brings a row below the first screenful into place, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at position. */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The view of the dialog (TDialog, TListDialog) the screen shows last, its fragments' included. */
    public static View dialog(FragmentActivity activity) {
        // The condition is true from the start. The call is kept for the work waitFor does around
        // its check, before the fragments are read.
        TestBackend.waitFor(() -> true);
        View view = dialogIn(activity.getSupportFragmentManager().getFragments());
        assertNotNull("no dialog shown", view);
        return view;
    }

    /**
     * Walks the fragment tree depth first. The last added DialogFragment that has a view wins, and
     * a match among a fragment's children overrides its parent, so a dialog shown from a child
     * fragment is preferred.
     */
    private static View dialogIn(List<Fragment> fragments) {
        View view = null;
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment && fragment.isAdded() && fragment.getView() != null) {
                view = fragment.getView();
            }
            // getChildFragmentManager throws for a fragment not attached to a host, so only added
            // fragments are searched further.
            if (fragment.isAdded()) {
                View inner = dialogIn(fragment.getChildFragmentManager().getFragments());
                view = inner != null ? inner : view;
            }
        }
        return view;
    }

    /** Taps the view viewId of the list row at position. */
    public static void tapListRow(ListView list, int position, int viewId) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // Builds the row through the adapter with no recycled view instead of laying the ListView
        // out. The view viewId is then clicked on that fresh row.
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
    }

    /** A colleague the app already keeps in its local user table (filled from the backend before). */
    public static void knownUser(String uid, String name) {
        // Gives the row a name, a nickname, an empty avatar and a phone built from the uid, e.g.
        // u2 gets 1380000u2.
        ImUserBean bean = new ImUserBean();
        bean.setUserId(uid);
        bean.setName(name);
        bean.setNickName(name);
        bean.setAvatarPath("");
        bean.setPhone("1380000" + uid);
        DbController.getInstance(ApplicationProvider.getApplicationContext()).insertUserJunBan(bean);
    }

    /** A group the current user owns, with the given other members; returns its conversation. */
    public static Conversation group(String extra, String... members) {
        AtomicReference<String> id = new AtomicReference<>();
        // The new group's id comes back only through onSuccess, so it is kept in an
        // AtomicReference that the waiting thread can read.
        ChatManager.Instance().createGroup(null, "群", null, GroupInfo.GroupType.Restricted, extra, Arrays.asList(members),
                Collections.singletonList(0), null, new GeneralCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        id.set(result);
                    }

                    // A failure leaves id null, so the wait below never sees its condition met.
                    @Override
                    public void onFail(int errorCode) {
                    }
                });
        TestBackend.waitFor(() -> id.get() != null);
        return new Conversation(Conversation.ConversationType.Group, id.get(), 0);
    }
}
