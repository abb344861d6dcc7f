// Stand-in for SmartRefreshLayout 1.1's OnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a pull down at the top of the content starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
