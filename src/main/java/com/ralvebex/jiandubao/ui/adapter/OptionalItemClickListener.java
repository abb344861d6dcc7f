/*
 * Relays a click to ReplyAdapter's itemClickListener, using the position stored at construction.
 * Nothing happens while that listener is null, and clicks arrive through SingleClickListener's
 * onSingleClick.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class OptionalItemClickListener extends SingleClickListener {
    final ReplyAdapter adapter;
    final int position;

    OptionalItemClickListener(ReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(view, position);
    }
}
