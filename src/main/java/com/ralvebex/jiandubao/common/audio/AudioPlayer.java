/*
 * Process-wide singleton around one MediaPlayer plus the uri and callback of the clip it plays.
 * play first stops the previous clip, reporting onStop to that clip's callback, then prepares the
 * new one asynchronously. onStart fires once it is prepared, onComplete fires after the player is
 * released at the end, and onStop fires on stop or on a setup failure. release clears the state
 * and reports nothing. stop reports onStop and then releases.
 */
package com.ralvebex.jiandubao.common.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one audio clip at a time (recordings and downloaded sound files). Starting a clip stops
 * the one before it.
 */
public class AudioPlayer {
    /**
     * Created on the first getInstance call and never cleared.
     */
    private static AudioPlayer instance;

    /**
     * Null whenever no clip is loaded; isPlaying, getCurrentDuration and stop all test for that.
     */
    private MediaPlayer mediaPlayer;
    private Uri playingUri;
    private PlaybackCallback callback;

    /**
     * A listener that only needs to know when the clip has finished.
     */
    public interface OnPlayListener extends PlaybackCallback {
        /**
         * Implementers write only this method. onComplete forwards to it, and the start and stop
         * events are ignored.
         */
        void onCompletion();

        @Override
        default void onStart(Uri uri) {
        }

        @Override
        default void onStop(Uri uri) {
        }

        @Override
        default void onComplete(Uri uri) {
            onCompletion();
        }
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void play(Context context, String path, PlaybackCallback callback) {
        play(context, Uri.parse(path), callback);
    }

    public void play(Context context, final Uri uri, final PlaybackCallback callback) {
        // Runs before the fields are replaced, so the old callback gets onStop with the old uri
        // and not the new one.
        stop();
        this.playingUri = uri;
        this.callback = callback;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(context, uri);
            // The callback is called with no null check here, on completion and in the catch
            // block, so it must not be null.
            player.setOnPreparedListener(mp -> {
                mp.start();
                callback.onStart(uri);
            });
            player.setOnCompletionListener(mp -> {
                // Releasing before onComplete lets the callback start another clip right away. If
                // release ran afterwards, it would destroy the new player.
                release();
                callback.onComplete(uri);
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // release has already cleared this.callback, so the callback parameter is the one
            // notified.
            release();
            callback.onStop(uri);
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * The position of the playing clip, in seconds.
     */
    public int getCurrentDuration() {
        // Integer division truncates, so a position of 2500 ms gives 2. When idle or paused the
        // result is 0.
        return isPlaying() ? mediaPlayer.getCurrentPosition() / 1000 : 0;
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        // Copied first because release sets both fields to null.
        Uri uri = playingUri;
        PlaybackCallback stoppedCallback = callback;
        release();
        if (stoppedCallback != null) {
            stoppedCallback.onStop(uri);
        }
    }

    public void stopPlay() {
        stop();
    }

    /**
     * Calling this directly frees the player and drops the callback without any onStop.
     */
    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingUri = null;
        callback = null;
    }
}
