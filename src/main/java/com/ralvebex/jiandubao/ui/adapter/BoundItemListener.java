package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * Joins the outer row position fixed at bind time to the inner child index, then calls
 * onItemClick.
 */
class BoundItemListener implements OnItemClickListener {
    final ReplyAdapter adapter;
    final int position;

    BoundItemListener(ReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int position2) {
        adapter.replyListener.onItemClick(view, position, position2);
    }
}
