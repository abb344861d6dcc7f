/*
 * Single-click listener that starts a download of the fragment's current video URL through
 * downloadVideo, whichever view was clicked.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class MediaVideoClickListener extends SingleClickListener {

    final MediaVideoFragment fragment;

    MediaVideoClickListener(MediaVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        fragment.downloadVideo(fragment.resource.resourceUrl);
    }
}
