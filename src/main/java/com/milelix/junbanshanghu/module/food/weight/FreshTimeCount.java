/*
 * Extends CountDownTimer. Each tick writes the remaining time into textView through getTime.
 * onFinish writes 00:00:00 and then calls the TimeIsFinish listener. The view and the listener may
 * each be null, in which case that step is skipped. As with any CountDownTimer, nothing happens
 * until start() is called.
 */
package com.milelix.junbanshanghu.module.food.weight;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown shown in a TextView as HH:mm:ss; when it reaches zero the listener is told, so the
 * screen can reload the item whose time ran out.
 */
public class FreshTimeCount extends CountDownTimer {

    private TextView textView;
    private TimeIsFinish timeIsFinish;

    public FreshTimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public interface TimeIsFinish {
        void onFinish();
    }

    public void setTimeIsFinish(TimeIsFinish timeIsFinish) {
        this.timeIsFinish = timeIsFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            textView.setText(getTime(millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setText(getTime(0));
        }
        // The listener is read when the countdown ends, so it can be set at any point before that.
        if (timeIsFinish != null) {
            timeIsFinish.onFinish();
        }
    }

    /**
     * Whole seconds only, e.g. 3725000 ms gives "01:02:05".
     */
    public static String getTime(long millis) {
        // Integer division drops the milliseconds, so 999 ms shows 00:00:00 and 59999 ms shows
        // 00:00:59.
        long seconds = millis / 1000;
        // Hours are not wrapped at 24: 90000000 ms gives "25:00:00", and hours of three or more
        // digits print in full.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute)
                + ":" + (second < 10 ? "0" + second : "" + second);
    }
}
