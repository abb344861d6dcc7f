// Stand-in for SmartRefreshLayout 1.1's RefreshLayout: only what the app uses.
package com.scwang.smartrefresh.layout.api;

/**
 * The app takes it as the parameter of its refresh and load-more callbacks and calls nothing on it.
 */
public interface RefreshLayout {
}
