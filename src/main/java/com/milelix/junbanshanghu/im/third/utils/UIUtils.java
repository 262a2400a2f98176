/*
 * Converts dp to pixels and schedules work on the main thread through one shared Handler bound to
 * the main Looper.
 */
package com.milelix.junbanshanghu.im.third.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Screen-size conversions and running work on the main thread.
 */
public class UIUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * dp to px with the system display density.
     */
    public static int dip2Px(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
        // + 0.5, which is 8.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the given context's resources, so the result follows that context's density rather than
     * the system's.
     */
    public static int dip2Px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Runs the task on the main thread: at once when called there, otherwise posted to it.
     */
    public static void postTaskSafely(Runnable task) {
        // On the main thread the task runs inline, before this method returns; from any other
        // thread it runs later, after work already queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * Runs the task on the main thread after delay milliseconds.
     */
    public static void postTaskDelay(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }
}
