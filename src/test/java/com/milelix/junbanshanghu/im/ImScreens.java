package com.milelix.junbanshanghu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;

/** What the IM tests share: a fresh signed-in user, following started screens, tapping list rows. */
public final class ImScreens {
    private static int users;
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private ImScreens() {
    }

    /** Signs the app in and connects a new IM user (the in-process IM store outlives each test). */
    public static String login() {
        Context context = ApplicationProvider.getApplicationContext();
        String uid = "me" + (++users);
        ChatManager.Instance().connect(uid, "im-tok");
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "imUserId", uid);
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "nickName", "张三");
        EventBus.getDefault().removeAllStickyEvents();
        return uid;
    }

    /** Opens a screen with the intent its caller builds. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClassName(ApplicationProvider.getApplicationContext(), type.getName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Opens the screen that from started last, with the intent it was started with. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Ends the screens a test opened, as the system does when they go. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPEN.clear();
    }

    /** Taps the row at position once the list holds it (rows arrive with the backend's answer). */
    public static void tapRow(RecyclerView list, int position) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The view of the TDialog the screen shows last. */
    public static View dialog(FragmentActivity activity) {
        TestBackend.waitFor(() -> true);
        View view = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TDialog && fragment.isAdded()) {
                view = fragment.getView();
            }
        }
        assertNotNull("no dialog shown", view);
        return view;
    }

    /** Taps the view viewId of the list row at position. */
    public static void tapListRow(ListView list, int position, int viewId) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
    }

    /** A colleague the app already keeps in its local user table (filled from the backend before). */
    public static void knownUser(String uid, String name) {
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
        ChatManager.Instance().createGroup(null, "群", null, GroupInfo.GroupType.Restricted, extra, Arrays.asList(members),
                Collections.singletonList(0), null, new GeneralCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        id.set(result);
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
        TestBackend.waitFor(() -> id.get() != null);
        return new Conversation(Conversation.ConversationType.Group, id.get(), 0);
    }
}
