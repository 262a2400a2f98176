/*
 * Passes one finished list of T items to a listener.
 */
package com.milelix.junbanshanghu.im.other.translate;

import java.util.List;

/**
 * Receives the results of a background scan.
 */
public interface FileResultCallback<T> {
    void onResultCallback(List<T> data);
}
