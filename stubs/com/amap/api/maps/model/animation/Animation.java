package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/** A marker animation of the plain map stand-in, which shows only where it ends. */
public abstract class Animation {
    protected Interpolator interpolator;

    /**
     * Ignored here; AMap's animation runs over this duration.
     */
    public void setDuration(long duration) {
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Where a marker that starts at from stands when the animation ends. */
    public abstract com.amap.api.maps.model.LatLng end(com.amap.api.maps.model.LatLng from);
}
