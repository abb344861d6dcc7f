/*
 * Single-click listener that starts streaming the resource URL in the video view. It shows the
 * progress bar and hides the play overlay; MediaVideoPreparedListener hides the bar once playback
 * is ready.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.net.Uri;
import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class MediaVideoPlayClickListener extends SingleClickListener {

    final MediaVideoFragment fragment;

    MediaVideoPlayClickListener(MediaVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        fragment.mVideo.setVisibility(View.VISIBLE);
        fragment.mVideo.setVideoURI(Uri.parse(fragment.resource.resourceUrl));
        fragment.mProgressBar.setVisibility(View.VISIBLE);
        fragment.mIvPause.setVisibility(View.GONE);
        // The completion and error listeners set this flag back to false.
        fragment.resource.isPlaying = true;
        fragment.mVideo.start();
    }
}
