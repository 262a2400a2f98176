/*
 * A FrameLayout whose only child is an ImageView that fills it and scales its picture with
 * FIT_CENTER. The class has no playback logic; callers work only with the image view.
 */
package com.milelix.junbanshanghu.module.netphone.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The short guide video in the vendor permission dialogs. The JZVideo player it was built on is not
 * part of this build, so this is a plain stand-in: it shows the video's poster image (posterImageView,
 * which the dialogs load) and plays nothing.
 */
public class MyJzvdStd extends FrameLayout {

    /**
     * Public so callers can load the poster directly. It is created in the two-argument
     * constructor, which the one-argument one delegates to, so it is never null after
     * construction.
     */
    public ImageView posterImageView;

    public MyJzvdStd(Context context) {
        this(context, null);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        posterImageView = new ImageView(context);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(posterImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
