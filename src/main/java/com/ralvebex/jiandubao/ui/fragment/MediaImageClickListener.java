/*
 * Single-click listener that starts a download of the fragment's current resource URL through
 * downloadImage, whichever view was clicked.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class MediaImageClickListener extends SingleClickListener {

    final MediaImageFragment fragment;

    MediaImageClickListener(MediaImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        fragment.downloadImage(fragment.resource.resourceUrl);
    }
}
