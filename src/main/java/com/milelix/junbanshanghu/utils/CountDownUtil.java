/*
 * Counts down a number of seconds and posts the remaining time, formatted with the pattern given
 * to the constructor, to secondLivedata once a second. init splits the seconds into hour, minute
 * and second fields of a Calendar. start then runs a background thread that formats, posts, sleeps
 * and subtracts a second until zero is reached. Without init, the countdown starts from the
 * current time of day.
 */
package com.milelix.junbanshanghu.utils;

import androidx.lifecycle.MutableLiveData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CountDownUtil {
    /**
     * Updated with postValue, because values come from the background thread.
     */
    public MutableLiveData<String> secondLivedata = new MutableLiveData<>();
    Calendar calendar;
    DateFormat dateFormat;
    int lessHour;   //剩余小时
    int lessMinute; //剩余分钟
    int lessSecond; //剩余秒

    public CountDownUtil(String style) {
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat(style);
    }


    public void init(int second) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
        lessHour = second / 3600;
        lessMinute = second % 3600 / 60;
        lessSecond = second % 3600 % 60;

        calendar.set(Calendar.HOUR_OF_DAY, lessHour);
        calendar.set(Calendar.MINUTE, lessMinute);
        calendar.set(Calendar.SECOND, lessSecond);
    }

    public void start() {
        new Thread(() -> {
            // The exit test uses fields read before the decrement, so "00:00:00" is posted, then
            // the thread sleeps one more second and ends; init(0) posts once.
            do {
                lessHour = calendar.get(Calendar.HOUR_OF_DAY);
                lessMinute = calendar.get(Calendar.MINUTE);
                lessSecond = calendar.get(Calendar.SECOND);

                Date time = calendar.getTime();
                String result = dateFormat.format(time);
                secondLivedata.postValue(result);

                try {
                    Thread.sleep(1000);
                    calendar.add(Calendar.SECOND, -1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (lessHour != 0 || lessMinute != 0 || lessSecond != 0);
        }).start();
    }

}
