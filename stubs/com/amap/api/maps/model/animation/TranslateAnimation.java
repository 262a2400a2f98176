package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/** Moves a marker towards a point, as far as the interpolator's value at the end says. */
public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    public LatLng end(LatLng from) {
        float done = interpolator == null ? 1f : interpolator.getInterpolation(1f);
        return new LatLng(from.latitude + (target.latitude - from.latitude) * done,
                from.longitude + (target.longitude - from.longitude) * done);
    }
}
