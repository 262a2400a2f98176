/*
 * Rejects any tap within a second of the last accepted one; the static timestamp is shared by
 * every caller, so one accepted tap blocks all guarded buttons for that second.
 */
package com.milelix.junbanshanghu.im;

/**
 * Guards against repeated taps: a tap within one second of the last accepted one counts as a
 * double click.
 */
public class NoDoubleClick {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        // For example, if a tap is accepted at 5000 ms, a tap at 5800 returns true and leaves the
        // mark at 5000, so a tap at 6000 passes.
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }
}
