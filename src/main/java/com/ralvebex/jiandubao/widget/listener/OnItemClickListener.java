package com.ralvebex.jiandubao.widget.listener;

import android.view.View;

/**
 * Row click callback of the app's lists and filter popups: the clicked view (a row or a view in
 * it) and the row position. Some screens implement it as onItemChildClick, which then gets the
 * clicks.
 */
public interface OnItemClickListener {
    default void onItemClick(View view, int position) {
        onItemChildClick(view, position);
    }

    default void onItemChildClick(View view, int position) {
    }
}
