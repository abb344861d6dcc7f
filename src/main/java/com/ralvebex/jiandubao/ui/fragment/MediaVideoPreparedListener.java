/*
 * MediaPlayer prepared listener that swaps the preview image for the video view and hides the
 * progress bar that was shown when play was tapped.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.media.MediaPlayer;
import android.view.View;

class MediaVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaVideoFragment fragment;

    MediaVideoPreparedListener(MediaVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        fragment.mVideo.setVisibility(View.VISIBLE);
        fragment.mIvMedia.setVisibility(View.GONE);
        fragment.mProgressBar.setVisibility(View.GONE);
    }
}
