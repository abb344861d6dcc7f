/*
 * Opens the activity's media browser at the tapped position of the list passed in. The view id is
 * not checked, so any click in a row opens it.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

class SafeMessageMediaClickListener implements OnItemClickListener {

    final SafeMessageDetailActivity activity;
    final List list;

    SafeMessageMediaClickListener(SafeMessageDetailActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.openMediaBrowser(list, position);
    }
}
