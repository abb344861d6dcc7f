/*
 * Drives the voice record button on PublishSafeActivity with synthetic touch events and inspects
 * the Audio folder under StoragePaths.albumDir. The hold helper presses, runs a callback, advances
 * the main looper by the hold time and then releases, so the screen sees a real elapsed duration.
 * The callback writes bytes into the clip being recorded. Playback is checked through
 * ShadowMediaPlayer and the AudioPlayer singleton's playing state, and a test with RECORD_AUDIO
 * denied expects no new file.
 */
package com.ralvebex.jiandubao.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.ui.activity.safe.PublishSafeActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Hold the record button to record a clip on a record screen, then play it back. */
public class AudioTest extends AppTestCase {

    private static void hold(View button, long millis, Runnable whileHeld) {
        // Down and up share downTime t; the up's eventTime t + millis matches the time the looper
        // is advanced by.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        whileHeld.run();
        // Advancing the looper clock while held lets the screen's timed work run during the press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** The personnel record screen, signed in as an inspector with the OSS settings loaded. */
    private PublishSafeActivity open(boolean microphone) throws Exception {
        signInWithOss("13800000002");
        if (!microphone) {
            // Denying RECORD_AUDIO before launch makes the screen start without the permission.
            shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
        return launch(PublishSafeActivity.class);
    }

    @Test
    public void recordThenPlayBack() throws Exception {
        PublishSafeActivity activity = open(true);
        File dir = new File(StoragePaths.albumDir + "Audio");
        hold(activity.findViewById(R.id.record_btn), 3000, () -> {
            try { // the microphone's part: sound goes into the clip being recorded
                // Takes the first file in the folder, which the press has already created by this
                // point.
                Files.write(dir.listFiles()[0].toPath(), "voice".getBytes());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        File clip = dir.listFiles()[0];
        assertTrue(clip.getName().endsWith(".mp3"));
        ListView list = activity.findViewById(R.id.record_list_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());

        // playback: the device's decoder knows the clip as 2 s of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.fromFile(clip)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The list is measured and laid out by hand so getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 200);
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        // At 500 ms into the clip it is playing; after 3 s more, 3.5 s in all, it has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(AudioPlayer.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(AudioPlayer.getInstance().isPlaying());
    }

    @Test
    public void withoutMicrophoneNothingIsRecorded() throws Exception {
        PublishSafeActivity activity = open(false);
        File[] before = new File(StoragePaths.albumDir + "Audio").listFiles();
        hold(activity.findViewById(R.id.record_btn), 2000, () -> { });
        File[] after = new File(StoragePaths.albumDir + "Audio").listFiles();
        // A null listFiles counts as 0, so a missing folder compares equal to an empty one.
        assertEquals(before == null ? 0 : before.length, after == null ? 0 : after.length);
        assertEquals(View.GONE, activity.findViewById(R.id.record_list_view).getVisibility());
    }
}
