package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

/** A marker on the plain map stand-in; it stays in its map's list until removed. */
public final class Marker {
    private final List<Object> overlays;
    private final Runnable redraw;
    private LatLng position;
    private final BitmapDescriptor icon;
    public final float anchorU;
    public final float anchorV;
    private Animation animation;

    public Marker(MarkerOptions options, List<Object> overlays, Runnable redraw) {
        this.overlays = overlays;
        this.redraw = redraw;
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw.run();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation at once to its end: the marker stands where the animation leaves it. */
    public boolean startAnimation() {
        if (animation == null || position == null) {
            return false;
        }
        setPosition(animation.end(position));
        return true;
    }

    public void remove() {
        overlays.remove(this);
        redraw.run();
    }
}
