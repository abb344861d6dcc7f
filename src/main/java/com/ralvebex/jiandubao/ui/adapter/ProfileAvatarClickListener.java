/*
 * Reports a tap on a profile row's avatar-status view to ProfileListAdapter's itemClickListener,
 * with the row position. The callback also receives the tapped view, which lets the receiver tell
 * this tap apart from a whole-row tap.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class ProfileAvatarClickListener extends SingleClickListener {
    final ProfileListAdapter adapter;
    final int position;

    ProfileAvatarClickListener(ProfileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        adapter.itemClickListener.onItemClick(view, position);
    }
}
