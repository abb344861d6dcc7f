/*
 * Launches TakePhotoVideoCallbackActivity with moduleType 1 and works its camera view through
 * shutter touches and clicks on buttons found by their text. The open helper registers a shadow
 * camera with orientation 90 unless told not to. The press helper holds the shutter for a given
 * time with the main looper advanced in between. The result helper checks RESULT_OK and a single
 * AlbumFile in the data extra, and that the screen is finishing. A 50 ms press gives a photo of
 * media type 1 under Image/, a 2000 ms press a video of type 2 under Video/, and the album button
 * returns what the album callback passes back.
 */
package com.ralvebex.jiandubao.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.ui.activity.TakePhotoVideoCallbackActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** The capture screen takes a photo or a video with the (shadowed) camera, or picks from the album. */
public class CaptureTest extends AppTestCase {

    private TakePhotoVideoCallbackActivity open(boolean withCamera) {
        if (withCamera) {
            // Registering camera 0 is what gives the screen a camera; without it the screen toasts
            // 初始化错误 and finishes.
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.orientation = 90;
            ShadowCamera.addCameraInfo(0, info);
        }
        return launch(new Intent(app(), TakePhotoVideoCallbackActivity.class).putExtra("moduleType", 1),
                TakePhotoVideoCallbackActivity.class);
    }

    /** Holds the shutter (the camera view's last child) down for the given time. */
    private static void press(Activity activity, long millis) {
        ViewGroup camera = activity.findViewById(R.id.jcameraview);
        // The shutter is found by position as jcameraview's last child, so reordering that view's
        // children breaks press.
        View shutter = camera.getChildAt(camera.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches labels containing the text, ignoring case; get(0) takes the
        // first match and throws if none is found.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static AlbumFile result(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<AlbumFile> data = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals(1, data.size());
        assertTrue(activity.isFinishing());
        return data.get(0);
    }

    @Test
    public void tapTakesAPhoto() {
        TakePhotoVideoCallbackActivity activity = open(true);
        // 50 ms counts as a tap, so a photo is taken.
        press(activity, 50);
        // Cancel sets RESULT_CANCELED, and the second press that follows shows the camera is
        // usable again.
        click(activity, "取消");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        press(activity, 50);
        click(activity, "确定");
        AlbumFile photo = result(activity);
        assertEquals(1, photo.getMediaType());
        assertTrue(photo.getPath().startsWith(StoragePaths.albumDir + "Image/"));
        assertTrue(new File(photo.getPath()).length() > 0);
    }

    @Test
    public void holdRecordsAVideo() {
        TakePhotoVideoCallbackActivity activity = open(true);
        press(activity, 2000);
        click(activity, "确定");
        AlbumFile video = result(activity);
        assertEquals(2, video.getMediaType());
        assertTrue(video.getPath().startsWith(StoragePaths.albumDir + "Video/"));
    }

    @Test
    public void releaseAfterTheDurationLimitKeepsTheVideo() {
        TakePhotoVideoCallbackActivity activity = open(true);
        // 301000 ms is 301 s of hold; the clip is still returned as a video.
        press(activity, 301000);
        click(activity, "确定");
        assertEquals(2, result(activity).getMediaType());
    }

    @Test
    public void albumPickIsReturned() {
        TakePhotoVideoCallbackActivity activity = open(true);
        click(activity, "相册");
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        // The path is not checked on disk; result compares it as passed through the callback.
        picked.setPath("/sdcard/DCIM/a.jpg");
        picked.setMediaType(1);
        ArrayList<AlbumFile> pick = new ArrayList<>();
        pick.add(picked);
        AlbumActivity.sResult.onAction(pick);
        assertEquals("/sdcard/DCIM/a.jpg", result(activity).getPath());
    }

    @Test
    public void missingCameraEndsTheScreen() {
        TakePhotoVideoCallbackActivity activity = open(false);
        assertEquals("初始化错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
