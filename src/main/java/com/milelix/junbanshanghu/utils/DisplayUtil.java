/*
 * Screen helpers covering dp-to-pixel conversion, navigation-bar detection and height, a callback
 * on inset changes, and two ways to fix the font scale. One of these changes an existing Resources
 * in place; the other builds a new Context.
 */
package com.milelix.junbanshanghu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

public class DisplayUtil {

    public interface OnNavigationStateListener {
        void onNavigationState(boolean isShowNav, int navHeight);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Whether the device draws an on-screen navigation bar (from the framework's
     * config_showNavigationBar).
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the framework has no such resource, and the method then
        // reports false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }

    /**
     * Height of the virtual navigation bar: the real display height minus the usable height.
     */
    public static int getVirtualBarHeigh(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Example: a real height of 2340 and a usable height of 2214 give 126. The max keeps the
        // result at zero or above.
        return Math.max(0, realMetrics.heightPixels - metrics.heightPixels);
    }

    /**
     * Reports, each time the window insets change, whether a navigation bar is shown and its
     * height.
     */
    public static void onNavigationBarChanged(final Activity activity, final OnNavigationStateListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // This replaces any listener already set on the decor view, and a later call replaces this
        // one.
        decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Any bottom system inset above zero counts as a shown bar, and that inset is
                // reported as its height.
                int navHeight = insets.getSystemWindowInsetBottom();
                listener.onNavigationState(navHeight > 0, navHeight);
                // Handing the insets on to the view's own handling keeps the default inset
                // behaviour.
                return v.onApplyWindowInsets(insets);
            }
        });
    }

    /**
     * Resources with the given font scale applied.
     */
    public static Resources getResources(Context context, Resources resources, float fontScale) {
        Configuration config = resources.getConfiguration();
        if (config.fontScale != fontScale) {
            // The change is applied to the given Resources object itself, and that same object is
            // returned. Everything that uses it sees the new scale.
            config.fontScale = fontScale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * A base context whose configuration carries the given font scale.
     */
    public static Context attachBaseContext(Context context, float fontScale) {
        Configuration config = context.getResources().getConfiguration();
        // An unchanged scale returns the same context. Otherwise a copy of the configuration is
        // changed, and the original is left alone.
        if (config.fontScale == fontScale) {
            return context;
        }
        Configuration newConfig = new Configuration(config);
        newConfig.fontScale = fontScale;
        return context.createConfigurationContext(newConfig);
    }

    public static void recreate(Activity activity) {
        activity.recreate();
    }
}
