package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera move of the plain map stand-in, worked out against the current camera and the view's size. */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
