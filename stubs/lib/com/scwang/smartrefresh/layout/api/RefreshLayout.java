/*
 * Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout: the layout
 * as its listeners, header and footer see it (they call nothing on it here).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
