/*
 * Click handler for the check icon of a contact row. It reports its bind-time position to the
 * owning ContactSelectAdapter's itemClickListener and does nothing when that listener is null.
 * Clicks arrive through the SingleClickListener base's onSingleClick.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class ContactCheckClickListener extends SingleClickListener {
    final ContactSelectAdapter owner;
    final int position;

    ContactCheckClickListener(ContactSelectAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        if (owner.itemClickListener != null)
            owner.itemClickListener.onItemClick(view, position);
    }
}
