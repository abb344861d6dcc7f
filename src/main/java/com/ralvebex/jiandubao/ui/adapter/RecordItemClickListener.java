/*
 * Forwards a click to RecordAdapter's listener, with the position captured when this object was
 * created. It uses the onSingleClick hook of SingleClickListener and no null check.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class RecordItemClickListener extends SingleClickListener {
    final RecordAdapter adapter;
    final int position;

    RecordItemClickListener(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        adapter.listener.onItemClick(view, position);
    }
}
