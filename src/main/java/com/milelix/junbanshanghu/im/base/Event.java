/*
 * Wraps a non-null value that is handed out once: the first getContentIfNotHandled call returns it
 * and every later call returns null.
 */
package com.milelix.junbanshanghu.im.base;

/**
 * Wrapper for content that should be handled only once.
 */
public class Event<T> {

    private boolean hasBeenHandled = false;

    private T mContent;

    public Event(T content) {
        // Null is refused so that a null return from getContentIfNotHandled can only mean the
        // value was already handled.
        if (content == null) {
            throw new IllegalArgumentException("null values in Event are not allowed.");
        }
        mContent = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return mContent;
        }
    }

    public boolean hasBeenHandled() {
        return hasBeenHandled;
    }
}
