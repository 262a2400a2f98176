package com.amap.api.maps;

/** The on-map controls; the plain map stand-in draws none, so these settings change nothing. */
public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
