/*
 * Stacks a SurfaceView preview, a full-size result ImageView, text labels and a round shutter in
 * one FrameLayout, and switches between preview mode and result mode through showResult. The host
 * calls onResume and onPause: onResume opens camera 0, and the preview starts once the camera is
 * open and surfaceCreated has run, in whichever order they come. On the shutter, ACTION_DOWN posts
 * startTask for 500 ms after the press; an ACTION_UP before it runs cancels it and takes a
 * picture, and one after it stops the recording. A started recording also posts stopTask at the
 * duration limit, and photo, videoFile and firstFrame hold the result until onAccept hands it on
 * or cancel clears it.
 */
package com.ralvebex.jiandubao.widget.customcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.widget.customcamera.listener.ActionListener;
import com.ralvebex.jiandubao.widget.customcamera.listener.CancelableCallback;
import com.ralvebex.jiandubao.widget.customcamera.listener.PhotoCallback;
import com.ralvebex.jiandubao.widget.customcamera.listener.RecordingControl;
import com.ralvebex.jiandubao.widget.customcamera.util.DeviceChecker;

import java.io.File;
import java.io.IOException;

/**
 * The capture screen's camera: the back camera's preview (android.hardware.Camera); a tap on the
 * shutter takes a photo, holding it records a video with MediaRecorder until it is let go or the
 * duration limit is reached. The photo or the video's first frame is then shown with "确定"
 * (hand it to the PhotoCallback) and "取消" (back to the preview). The album button asks the
 * host to open the picker (onPhotoReady). A camera that cannot be opened is reported to the error
 * listener's onConfirm, a microphone that gives nothing to its onCancel.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback, RecordingControl, CancelableCallback {
    /**
     * Milliseconds a shutter press must last before it turns into video recording.
     */
    private static final long LONG_PRESS = 500;

    private final SurfaceView surfaceView;
    private final ImageView resultView;
    private final View shutter;
    private final TextView tipView;
    private final TextView albumView;
    private final TextView acceptView;
    private final TextView cancelView;
    /**
     * Kept as fields so removeCallbacks gets the very Runnable instance that was posted.
     */
    private final Runnable startTask = this::startRecording;
    private final Runnable stopTask = this::stopRecording;
    /**
     * Filled in onResume for camera 0; its orientation rotates the preview, the photos and the
     * video.
     */
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    private ActionListener errorListener;
    private PhotoCallback listener;
    private String saveVideoPath;
    private int mediaQuality;
    private int duration;
    private boolean showAlbum;

    /**
     * Null while paused or after opening failed; preview, photo and recording check it before use.
     */
    private Camera camera;
    /**
     * Set by the surface callbacks; startPreview needs both this and an open camera.
     */
    private boolean surfaceReady;
    private MediaRecorder recorder;
    /**
     * Set as soon as startTask runs, even when recording then fails to start, so the ACTION_UP
     * after a long press never takes a photo.
     */
    private boolean recordStarted;
    private File videoFile;
    private Bitmap photo;
    private Bitmap firstFrame;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        resultView = new ImageView(context);
        resultView.setBackgroundColor(Color.BLACK);
        resultView.setVisibility(GONE);
        addView(resultView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Bottom margins are in dp: the shutter's 48 dp margin plus its 72 dp height reach 120 dp,
        // so the tip at 136 dp sits just above it, and the other labels sit at 64 dp beside it.
        tipView = addLabel("", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 136);
        albumView = addLabel("相册", Gravity.BOTTOM | Gravity.END, 64);
        albumView.setVisibility(GONE);
        // Picking from the album is left to the host through onPhotoReady.
        albumView.setOnClickListener(v -> listener.onPhotoReady());
        cancelView = addLabel("取消", Gravity.BOTTOM | Gravity.START, 64);
        cancelView.setOnClickListener(v -> cancel());
        // acceptView and albumView share the bottom-end corner; showResult shows accept only in
        // result mode and album only in preview mode.
        acceptView = addLabel("确定", Gravity.BOTTOM | Gravity.END, 64);
        acceptView.setOnClickListener(v -> onAccept());
        shutter = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        shutter.setBackground(circle);
        LayoutParams params = new LayoutParams(UiUtils.dpToPx(72, getContext()), UiUtils.dpToPx(72, getContext()), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = UiUtils.dpToPx(48, getContext());
        addView(shutter, params);
        shutter.setOnTouchListener(this::onShutterTouch);
        // Starts in preview mode with the result controls hidden.
        showResult(false);
    }

    /**
     * Adds a white 16sp label placed by gravity, 24 dp from the sides and bottomMargin dp from the
     * bottom.
     */
    private TextView addLabel(String text, int gravity, int bottomMargin) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(16);
        label.setPadding(UiUtils.dpToPx(16, getContext()), UiUtils.dpToPx(8, getContext()), UiUtils.dpToPx(16, getContext()), UiUtils.dpToPx(8, getContext()));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(UiUtils.dpToPx(24, getContext()), 0, UiUtils.dpToPx(24, getContext()), UiUtils.dpToPx(bottomMargin, getContext()));
        addView(label, params);
        return label;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    /** The video bit rate, in bits per second. */
    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    /** The longest video, in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
        albumView.setVisibility(showAlbum ? VISIBLE : GONE);
    }

    public void setErrorListener(ActionListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(PhotoCallback listener) {
        this.listener = listener;
    }

    public void onResume() {
        try {
            // Camera.open throws a RuntimeException when the camera is in use or unavailable, and
            // that is reported to errorListener.onConfirm.
            camera = Camera.open(0);
            Camera.getCameraInfo(0, cameraInfo);
            camera.setDisplayOrientation(cameraInfo.orientation);
        } catch (RuntimeException e) {
            camera = null;
            errorListener.onConfirm();
            return;
        }
        // Does nothing yet if the surface has not been created; surfaceCreated then starts it.
        startPreview();
    }

    public void onPause() {
        // Stops any pending or running recording first, because releaseRecorder relocks the camera
        // that is released next.
        cancelRecording();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            // IOException here means the surface cannot take the preview; it is reported through
            // onConfirm like a camera that will not open.
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            errorListener.onConfirm();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // Only the preview stops; the camera stays open so a new surface can restart it.
            camera.stopPreview();
        }
    }

    /** A tap takes a photo; a press held past LONG_PRESS records until it is let go. */
    private boolean onShutterTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            recordStarted = false;
            // getDownTime is in uptime milliseconds, the clock postDelayed uses, so the delay
            // works out to LONG_PRESS minus the time already passed since the press.
            startRecordingAt(event.getDownTime() + LONG_PRESS);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (recordStarted) {
                stopRecording();
            } else {
                // Short press: the pending start is dropped before it runs, and a photo is taken
                // instead.
                removeCallbacks(startTask);
                takePicture();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL removes only the pending start; a recording that has already begun is
            // left to stopTask or onPause.
            removeCallbacks(startTask);
        }
        return true;
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        // The Camera API stops the preview for the capture, so it stays frozen on the result until
        // cancel calls startPreview again.
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                listener.onPhotoError();
                return;
            }
            Matrix matrix = new Matrix();
            // Rotated by the same sensor orientation as the preview; at 90 degrees a 4000x3000
            // frame becomes 3000x4000.
            matrix.postRotate(cameraInfo.orientation);
            photo = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            resultView.setImageBitmap(photo);
            showResult(true);
        });
    }

    @Override
    public void startRecording() {
        recordStarted = true;
        if (camera == null) {
            return;
        }
        // Any result other than 1 from the audio check goes to errorListener.onCancel, and no
        // recorder is made.
        if (DeviceChecker.checkAudioPermission() != 1) {
            errorListener.onCancel();
            return;
        }
        File dir = new File(saveVideoPath);
        dir.mkdirs();
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        // The video is recorded at the camera's current preview size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // unlock hands the camera to MediaRecorder and must come before setCamera; releaseRecorder
        // locks it back.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder needs the sources set before the output format and the encoders after it,
        // so this order must stay.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(size.width, size.height);
        recorder.setVideoEncodingBitRate(mediaQuality);
        recorder.setOrientationHint(cameraInfo.orientation);
        recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
        recorder.setOutputFile(videoFile.getPath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Failure frees the recorder and relocks the camera, drops the file and tells the host
            // through onPhotoError; the view stays in preview mode.
            releaseRecorder();
            videoFile = null;
            listener.onPhotoError();
            return;
        }
        // Ends the recording automatically duration milliseconds from now; for example 10000 stops
        // it after ten seconds unless the press ends first.
        stopRecordingAt(SystemClock.uptimeMillis() + duration);
    }

    /** Starts recording at the given uptime unless the press ends before. */
    @Override
    public void startRecordingAt(long time) {
        postDelayed(startTask, time - SystemClock.uptimeMillis());
    }

    @Override
    public void stopRecording() {
        // Removes the pending limit so stopTask cannot run again after a manual stop.
        removeCallbacks(stopTask);
        if (recorder == null) {
            return;
        }
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop fails when nothing was recorded yet
            recorded = false;
        }
        releaseRecorder();
        // Nothing usable was recorded: the file is deleted and the view stays in preview mode.
        if (!recorded) {
            videoFile.delete();
            videoFile = null;
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getPath());
            // The frame is shown in the result view and later passed to onPhotoSaved; any failure
            // leaves it null and the result view empty.
            firstFrame = retriever.getFrameAtTime();
        } catch (Exception e) {
            firstFrame = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing more to free
            }
        }
        resultView.setImageBitmap(firstFrame);
        showResult(true);
    }

    /** Stops recording at the given uptime (the duration limit). */
    @Override
    public void stopRecordingAt(long time) {
        postDelayed(stopTask, time - SystemClock.uptimeMillis());
    }

    @Override
    public void cancelRecording() {
        // Whether a recording was running is read before stopRecording clears the recorder, so
        // cancel runs only when a real recording was interrupted.
        removeCallbacks(startTask);
        boolean recording = recorder != null;
        stopRecording();
        if (recording) {
            cancel();
        }
    }

    private void releaseRecorder() {
        // Relocks the camera taken with unlock in startRecording, so preview and photos can use it
        // again.
        recorder.release();
        recorder = null;
        camera.lock();
    }

    private void showResult(boolean shown) {
        resultView.setVisibility(shown ? VISIBLE : GONE);
        acceptView.setVisibility(shown ? VISIBLE : GONE);
        cancelView.setVisibility(shown ? VISIBLE : GONE);
        shutter.setVisibility(shown ? GONE : VISIBLE);
        tipView.setVisibility(shown ? GONE : VISIBLE);
        // The album label comes back with the preview only when setShowAlbum enabled it.
        albumView.setVisibility(showAlbum && !shown ? VISIBLE : GONE);
    }

    /** "确定": hands the photo, or the video's path and first frame, to the host. */
    @Override
    public void onAccept() {
        // photo is checked first; if neither a photo nor a video is held, accepting does nothing.
        if (photo != null) {
            listener.onPhotoCaptured(photo);
        } else if (videoFile != null) {
            listener.onPhotoSaved(videoFile.getPath(), firstFrame);
        }
    }

    /** "取消": drops the photo or deletes the video and goes back to the preview. */
    @Override
    public void cancel() {
        // Only a video result has a file to delete; a photo exists only in memory.
        if (videoFile != null) {
            videoFile.delete();
        }
        photo = null;
        videoFile = null;
        firstFrame = null;
        showResult(false);
        // Restarts the preview that takePicture froze, provided the camera and the surface are
        // ready.
        startPreview();
        // The host is told on every cancel, including the one cancelRecording makes when onPause
        // interrupts a recording.
        listener.onPhotoCancelled();
    }
}
