/*
 * Callback receiving a ColorGradientView and its newly reported color.
 */
package com.milelix.junbanshanghu.module.question.weight;

public interface OnColorChangedListener {
    void onColorChanged(ColorGradientView gradientView, int color);
}
