/*
 * Passes a row click to the owning NotificationAdapter's itemClickListener, along with the
 * position fixed when the row was bound. The click arrives through SingleClickListener's
 * onSingleClick, and the listener is called without a null check.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class NotificationClickListener extends SingleClickListener {
    final NotificationAdapter owner;
    final int position;

    NotificationClickListener(NotificationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        owner.itemClickListener.onItemClick(view, position);
    }
}
