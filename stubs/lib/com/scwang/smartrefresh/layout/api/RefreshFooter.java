/*
 * Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshFooter.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Whether the list has no more data; returns true when the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
