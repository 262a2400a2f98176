package com.amap.api.maps.model;

import java.util.List;

/** A line on the plain map stand-in; it stays in its map's list until removed. */
public final class Polyline {
    private final List<Object> overlays;
    private final Runnable redraw;
    public final List<LatLng> points;
    public final float width;
    public final int color;

    public Polyline(PolylineOptions options, List<Object> overlays, Runnable redraw) {
        this.overlays = overlays;
        this.redraw = redraw;
        points = options.points;
        width = options.width;
        color = options.color;
    }

    public void remove() {
        overlays.remove(this);
        redraw.run();
    }
}
