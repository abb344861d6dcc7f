/*
 * MediaPlayer info listener that, once the video size is known, sizes the video view to the full
 * screen width and a height that keeps the video's aspect ratio.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.media.MediaPlayer;
import android.view.ViewGroup;

class MediaVideoInfoListener implements MediaPlayer.OnInfoListener {

    final MediaVideoFragment fragment;

    MediaVideoInfoListener(MediaVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        // The video size is not known yet (or there is no video track)
        if (videoWidth == 0) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = fragment.mVideo.getLayoutParams();
        layoutParams.width = fragment.screenWidth;
        // Integer math with the multiply done first: a 1280x720 video on a 1080-pixel-wide screen
        // gives 720*1080/1280 = 607.
        layoutParams.height = videoHeight * fragment.screenWidth / videoWidth;
        fragment.mVideo.setLayoutParams(layoutParams);
        return false;
    }
}
