/*
 * Drives the app's real launch flow in Robolectric from SplashActivity screen by screen. next
 * waits for the Intent each screen starts and builds that activity. show idles the main looper,
 * prints the visible non-empty texts, and writes a PNG of the window. Without the start.login
 * property the run stops after the privacy screen. With it, a LocalBackend answers the login and
 * enterprise list, and the run fills the AccountFragment form, picks the first enterprise and
 * shows the final screen.
 */
package com.milelix.junbanshanghu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.module.login.activity.PrivacyActivity;
import com.milelix.junbanshanghu.module.login.activity.SplashActivity;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.LocalBackend;

/**
 * The README's start command: runs the manifest's launcher through MyApplication, prints what each screen shows
 * and saves its screenshot under target/start/. With -Dstart.login=PHONE:PASSWORD it logs in against the backend
 * stand-in (stubs/backend) and goes on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
    /**
     * Counter that prefixes screenshot file names, so they sort in the order the screens were
     * shown.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        // Expected as PHONE:PASSWORD; only the parts before and after the first colon are used, so
        // a password containing a colon is cut short.
        String login = System.getProperty("start.login");
        LocalBackend backend = null;
        if (login != null) {
            backend = new LocalBackend(login.split(":")[0], login.split(":")[1], "本地企业");
            // The port comes from the backend.port system property, the same one TestBackend uses.
            backend.start(Integer.getInteger("backend.port"));
        }
        // setup takes the activity through create, start and resume, as a real launch would.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen = next(screen);
        // Fails the run if the splash screen leads anywhere other than the privacy screen.
        assertEquals(PrivacyActivity.class, screen.getClass());
        screen.findViewById(R.id.tvYes).performClick();
        screen = next(screen);
        if (backend != null) {
            screen.findViewById(R.id.ivClick1).performClick();
            // The login form lives in a fragment, so it is found among the activity's fragments
            // instead of on the activity's own view tree.
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AccountFragment) {
                    ((EditText) fragment.getView().findViewById(R.id.etPhone)).setText(login.split(":")[0]);
                    ((EditText) fragment.getView().findViewById(R.id.etPwd)).setText(login.split(":")[1]);
                    fragment.getView().findViewById(R.id.btnLogin).performClick();
                }
            }
            screen = next(screen);
            RecyclerView enterprises = screen.findViewById(R.id.rv);
            // The enterprise list fills only after the backend answers, so its first row is
            // clicked only once rows exist and all calls have settled.
            waitFor(() -> enterprises.getChildCount() > 0);
            enterprises.getChildAt(0).performClick();
            screen = next(screen);
            // Stopped only after the last screen has been built, so its startup requests are still
            // answered.
            backend.stop();
        }
        show(screen);
    }

    /** Waits for the screen that the current one starts, creates and shows it. */
    private Activity next(Activity current) throws Exception {
        // The current screen is captured first; then the Intent it started is read, and passing
        // that Intent on keeps its extras for the new activity.
        show(current);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(current).getNextStartedActivity()) != null);
        Class<?> type = Class.forName(started[0].getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), started[0]).setup().get();
    }

    private void show(Activity screen) throws Exception {
        // Runs queued main-thread work, such as RetrofitManager's posted results, so the texts and
        // drawing reflect it.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        // Math.max keeps createBitmap from being given a zero size when the window has not been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + (++shown) + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // Hidden subtrees are skipped entirely; EditTexts are left out so typed input such as the
        // password is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Delegates so that every wait here also requires the app's network calls to have settled.
        TestBackend.waitFor(condition);
    }
}
