/*
 * Passes one click on to the SafeHorChartAdapter's listener, using the position given at
 * construction. SingleClickListener decides when onSingleClick fires.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class HorChartClickListener extends SingleClickListener {

    final SafeHorChartAdapter adapter;
    final int position;

    HorChartClickListener(SafeHorChartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        // The adapter's listener is read when the click happens, not when this object is created.
        adapter.listener.onItemClick(view, position);
    }
}
