/*
 * Click handler for a SafeCheckedAdapter row: onSingleClick passes the clicked view and the
 * position captured at bind time to the adapter's listener.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class ItemClickListener extends SingleClickListener {
    final SafeCheckedAdapter adapter;
    final int position;

    ItemClickListener(SafeCheckedAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onSingleClick(View view) {
        this.adapter.listener.onItemClick(view, this.position);
    }
}
