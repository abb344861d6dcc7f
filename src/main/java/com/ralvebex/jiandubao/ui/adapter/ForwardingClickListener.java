/*
 * Adapts a single-index OnItemClickListener callback to ReplyAdapter's two-index replyListener. It
 * pairs the outer row position stored at construction with the inner index position2 that it
 * receives, then calls replyListener with the view and both indexes.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ForwardingClickListener implements OnItemClickListener {
    final ReplyAdapter adapter;
    final int position;

    ForwardingClickListener(ReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int position2) {
        adapter.replyListener.onItemClick(view, position, position2);
    }
}
