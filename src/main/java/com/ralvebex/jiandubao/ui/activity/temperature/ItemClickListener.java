/*
 * Item click handler for the exception detail screen. It opens the media browser at the clicked
 * position, whichever view inside the item was clicked.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {

    final ExceptionDetailActivity activity;

    ItemClickListener(ExceptionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.openMediaBrowser(position);
    }
}
