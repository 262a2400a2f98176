package com.github.mikephil.charting.components;

/**
 * A part of a chart that can be switched off.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    // drawing styles (not kept)

    public void setYOffset(float yOffset) {
    }
}
