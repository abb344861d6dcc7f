/*
 * Forwards a click to HomeSafeLayoutAdapter's listener, together with the position captured at
 * construction. The click is delivered through SingleClickListener's onSingleClick, and the
 * listener is called without a null check.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class HomeSafeClickListener extends SingleClickListener {
    final HomeSafeLayoutAdapter adapter;
    final int position;

    HomeSafeClickListener(HomeSafeLayoutAdapter adapter, int clickPosition) {
        this.adapter = adapter;
        this.position = clickPosition;
    }

    @Override
    public void onSingleClick(View view) {
        adapter.listener.onItemClick(view, position);
    }
}
