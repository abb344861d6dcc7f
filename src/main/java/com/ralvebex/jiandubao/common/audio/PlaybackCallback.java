package com.ralvebex.jiandubao.common.audio;

import android.net.Uri;

/**
 * What AudioPlayer reports about the clip it plays.
 */
public interface PlaybackCallback {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
