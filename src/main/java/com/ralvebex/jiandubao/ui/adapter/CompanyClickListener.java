/*
 * Relays a tap on a company row to the company adapter's listener, with the view and the position
 * stored when the row was bound.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class CompanyClickListener extends SingleClickListener {
    final CompanyAdapter adapter;
    final int position;

    CompanyClickListener(CompanyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        adapter.listener.onItemClick(v,position);
    }
}
