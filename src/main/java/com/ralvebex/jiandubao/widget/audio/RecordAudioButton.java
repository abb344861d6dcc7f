/*
 * Records from the microphone while the view is held: onTouchEvent starts on ACTION_DOWN and stops
 * on ACTION_UP or ACTION_CANCEL. startRecording writes an MPEG-4/AAC stream through a
 * FileOutputStream into a new file in the audio folder and shows a centred popup. stopRecording
 * stops and frees the recorder and stream through release, dismisses the popup, and either deletes
 * the file or passes its Uri and whole seconds to the callback. A non-null recorder marks a
 * recording in progress.
 */
package com.ralvebex.jiandubao.widget.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Press and hold to record a voice clip with MediaRecorder into the folder given by setAudioDir;
 * letting go ends it and hands the file and its length in seconds to the finish callback. Until a
 * folder is given (the screens give it once the microphone is allowed) presses do nothing.
 */
public class RecordAudioButton extends TextView {

    public interface RecordFinishCallback {
        void onRecordFinished(Uri uri, int seconds);
    }

    /**
     * Anchor for the hint popup; when it is unset the button itself is used.
     */
    private View rootView;
    private RecordFinishCallback finishCallBack;
    /**
     * While null, presses are consumed but nothing is recorded.
     */
    private File audioDir;
    private File audioFile;
    /**
     * Kept open during recording because the recorder writes through its file descriptor; release
     * closes it.
     */
    private FileOutputStream output;
    private MediaRecorder recorder;
    private PopupWindow hint;
    private long startTime;

    public RecordAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view the "recording" hint is shown over. */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setFinishCallBack(RecordFinishCallback finishCallBack) {
        this.finishCallBack = finishCallBack;
    }

    public void setAudioDir(File audioDir) {
        this.audioDir = audioDir;
    }

    /**
     * setRecordDir, setSaveDir, setSaveDirectory and setOutputFile each only set the same folder
     * as setAudioDir.
     */
    public void setRecordDir(File dir) {
        setAudioDir(dir);
    }

    public void setSaveDir(File dir) {
        setAudioDir(dir);
    }

    public void setSaveDirectory(File dir) {
        setAudioDir(dir);
    }

    public void setOutputFile(File dir) {
        setAudioDir(dir);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A non-null recorder means a recording is running, so a second down event does
                // not start another.
                if (audioDir != null && recorder == null) {
                    startRecording();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recorder != null) {
                    stopRecording();
                }
                return true;
            // Returning true for every event keeps the gesture on this view, so the matching
            // ACTION_UP or ACTION_CANCEL arrives here.
            default:
                return true;
        }
    }

    private void startRecording() {
        // The result of mkdirs is not checked; a folder that cannot be made surfaces as the
        // FileOutputStream failing below.
        audioDir.mkdirs();
        // Named by the current time in milliseconds, so presses in different milliseconds get
        // different files.
        audioFile = new File(audioDir, System.currentTimeMillis() + ".mp3");
        recorder = new MediaRecorder();
        try {
            output = new FileOutputStream(audioFile);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The recorder writes through the open stream's descriptor, so output must stay open
            // until after stop.
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On failure the recorder and stream are freed and the empty file is removed; recorder
            // becomes null again, so the next press can retry.
            release();
            audioFile.delete();
            return;
        }
        // Timed only after start succeeded, so the seconds count the recording itself.
        startTime = SystemClock.elapsedRealtime();
        TextView text = new TextView(getContext());
        text.setText("松开 结束");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x99000000);
        text.setPadding(48, 48, 48, 48);
        hint = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hint.showAtLocation(rootView != null ? rootView : this, Gravity.CENTER, 0, 0);
    }

    private void stopRecording() {
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop fails when no audio came in at all
            recorded = false;
        }
        release();
        hint.dismiss();
        // Integer division truncates: 2999 ms gives 2 seconds, and anything under one second gives
        // 0.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (!recorded) {
            // A failed stop leaves no usable audio, so the file is removed and the callback is not
            // called.
            audioFile.delete();
        } else if (finishCallBack != null) {
            finishCallBack.onRecordFinished(Uri.fromFile(audioFile), seconds);
        }
    }

    /**
     * Only ever called with a non-null recorder; setting it to null marks that no recording is
     * running.
     */
    private void release() {
        recorder.release();
        recorder = null;
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ignored) {
        }
        output = null;
    }
}
