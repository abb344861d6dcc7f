/*
 * Passes one click on to the SafeResourceAdapter's listener, using the position fixed at
 * construction. SingleClickListener decides when onSingleClick fires.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class ResourceClickListener extends SingleClickListener {

    final SafeResourceAdapter adapter;
    final int position;

    ResourceClickListener(SafeResourceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        // The listener is looked up on the adapter at click time, so it must be set by then.
        adapter.listener.onItemClick(view, position);
    }
}
