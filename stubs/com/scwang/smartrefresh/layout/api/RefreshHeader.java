// Small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** Shown above the content while refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
