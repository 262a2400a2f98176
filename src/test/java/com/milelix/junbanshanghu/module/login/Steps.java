package com.milelix.junbanshanghu.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.TestBackend;
import com.timmy.tdialog.TDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the login, mine, phone-book and call tests share: opening screens, clicking, lists, dialogs, requests. */
public final class Steps {
    private Steps() {
    }

    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen of that type which from started (others started before it are passed over). */
    public static Intent started(Activity from, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName());
    }

    /** Opens the screen of that type that from started, with its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** Clicks as a user does: ButterKnife ignores a second click until the looper has run. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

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
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the TDialog the screen shows now. */
    public static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TDialog && fragment.getView() != null) {
                found = fragment.getView();
            }
        }
        if (found == null) {
            throw new AssertionError("no dialog shown");
        }
        return found;
    }

    public static void waitToast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a request whose path contains part; its body. */
    public static String sent(String part) {
        TestBackend.waitFor(() -> !TestBackend.requests(part).isEmpty());
        return TestBackend.requests(part).get(0).getBody().clone().readUtf8();
    }

    /** Waits for a request whose path contains part; its path. */
    public static String path(String part) {
        TestBackend.waitFor(() -> !TestBackend.requests(part).isEmpty());
        return TestBackend.requests(part).get(0).getPath();
    }

    public static String ok(String data) {
        return "{\"code\":1,\"msg\":\"操作成功\",\"data\":" + data + "}";
    }
}
