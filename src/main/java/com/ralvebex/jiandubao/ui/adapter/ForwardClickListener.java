/*
 * Passes one click on to the SafeSendMsgAdapter's listener, using the position fixed when the
 * listener was built. SingleClickListener decides when onSingleClick fires.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class ForwardClickListener extends SingleClickListener {

    final SafeSendMsgAdapter adapter;
    final int position;

    ForwardClickListener(SafeSendMsgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        // The listener is read at click time, so a listener replaced later is the one called.
        adapter.listener.onItemClick(view, position);
    }
}
