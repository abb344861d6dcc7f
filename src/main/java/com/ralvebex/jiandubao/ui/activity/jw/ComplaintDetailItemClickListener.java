/*
 * Forwards a tapped media item to the activity's media browser helper, passing the list given at
 * construction and the tapped position so the browser opens at that item.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

class ComplaintDetailItemClickListener implements OnItemClickListener {
    final ComplaintDetailActivity activity;
    final List items;

    ComplaintDetailItemClickListener(ComplaintDetailActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(View v, int position) {
        ComplaintDetailActivity.callOpenMediaBrowser(activity, items, position);
    }
}
