/*
 * Relays a click on one complaint-send item to that adapter's item click listener, passing the
 * view and the position stored at construction time.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class ComplaintSendClickListener extends SingleClickListener {
    final ComplaintSendAdapter adapter;
    final int position;

    ComplaintSendClickListener(ComplaintSendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        adapter.itemClickListener.onItemClick(v,position);
    }
}
