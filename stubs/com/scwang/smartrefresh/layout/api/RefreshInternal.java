// Small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Common part of headers and footers. */
public interface RefreshInternal {
    /**
     * Only getView, onStateChanged and onFinish are ever called here.
     */
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Called when the refresh or load ends; returns the delay (ms) before the view is put away. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
