// Small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** Shown below the content while loading more. */
public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data is loaded; returns whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
