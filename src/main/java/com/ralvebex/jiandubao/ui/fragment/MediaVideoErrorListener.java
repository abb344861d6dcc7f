/*
 * MediaPlayer error listener that sets the resource's isPlaying flag back to false.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.media.MediaPlayer;

class MediaVideoErrorListener implements MediaPlayer.OnErrorListener {

    final MediaVideoFragment fragment;

    MediaVideoErrorListener(MediaVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fragment.resource.isPlaying = false;
        // Returning false reports the error to the player as not handled.
        return false;
    }
}
