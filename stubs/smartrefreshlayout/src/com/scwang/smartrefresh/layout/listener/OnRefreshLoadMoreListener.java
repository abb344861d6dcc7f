// Stand-in for SmartRefreshLayout 1.1's OnRefreshLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

/**
 * Both callbacks in one.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
