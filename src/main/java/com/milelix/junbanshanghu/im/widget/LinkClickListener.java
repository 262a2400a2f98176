package com.milelix.junbanshanghu.im.widget;

/**
 * Told when a link in a text view is tapped; returning true means the tap was handled.
 */
public interface LinkClickListener {
    boolean onLinkClick(String link);
}
