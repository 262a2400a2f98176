/*
 * Ticks once per interval and writes the seconds left onto the given text view. At the end it
 * resets the label and calls the optional listener.
 */
package com.milelix.junbanshanghu.module.flash.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown to the next automatic reload of an order list. The remaining seconds are shown on the
 * refresh button; when it reaches zero the listener reloads the list.
 */
public class FlashFreshTimeCount extends CountDownTimer {

    private TextView textView;
    private TimeIsFinish timeIsFinish;

    public FlashFreshTimeCount(long millisInFuture, long countDownInterval, TextView textView) {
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
            // Rounds up so the label never shows 0 while time remains: 4300 ms gives (4300 + 999)
            // / 1000 = 5.
            textView.setText("刷新(" + (millisUntilFinished + 999) / 1000 + "s)");
        }
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setText("刷新");
        }
        // The listener is optional; with none set, the timer only resets its label.
        if (timeIsFinish != null) {
            timeIsFinish.onFinish();
        }
    }
}
