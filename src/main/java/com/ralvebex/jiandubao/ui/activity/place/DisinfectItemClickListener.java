/*
 * Forwards an item tap to DisinfectDetailActivity.openMediaBrowser with the list given at
 * construction, so the media browser opens on the tapped position within that same list.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

class DisinfectItemClickListener implements OnItemClickListener {
    final DisinfectDetailActivity activity;
    final List list;

    DisinfectItemClickListener(DisinfectDetailActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.openMediaBrowser(list, position);
    }
}
