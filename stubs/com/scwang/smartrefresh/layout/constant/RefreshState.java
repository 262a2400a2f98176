// Small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * Three states only; the library's enum also has pull, release and finish states.
 */
public enum RefreshState {
    None,
    Refreshing,
    Loading
}
