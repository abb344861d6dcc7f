package com.ralvebex.jiandubao.widget.tablayout.listener;

/**
 * Tab strip callbacks: a tab was picked, or the current tab was tapped again.
 */
public interface TabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
