/*
 * Forwards a click on one add-resource item to the adapter's listener, passing the clicked view
 * and the position fixed at construction.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class AddResourceClickListener extends SingleClickListener {
    final AddResourceAdapter adapter;
    final int position;

    AddResourceClickListener(AddResourceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        adapter.listener.onItemClick(v,position);
    }
}
