package com.bigkoo.pickerview.listener;

/**
 * Called when a picker closes; o is the picker itself.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
