/*
 * Forwards a click on one banner item to the banner adapter's listener, along with the view and
 * the position captured at construction.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class BannerClickListener extends SingleClickListener {
    final BannerAdapter adapter;
    final int position;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        adapter.listener.onItemClick(v,position);
    }
}
