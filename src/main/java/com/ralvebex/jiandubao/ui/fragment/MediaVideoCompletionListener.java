/*
 * MediaPlayer completion listener that hides the video view and shows the preview image and the
 * play overlay again. It also sets the resource's isPlaying flag back to false.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.media.MediaPlayer;
import android.view.View;

class MediaVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaVideoFragment fragment;

    MediaVideoCompletionListener(MediaVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.mVideo.setVisibility(View.GONE);
        fragment.mIvMedia.setVisibility(View.VISIBLE);
        fragment.mIvPause.setVisibility(View.VISIBLE);
        fragment.resource.isPlaying = false;
    }
}
