/*
 * Opens MediaBrowserActivity on a JSON list of resources at the test server's media paths. It
 * checks the pager, the counter text, double-tap zoom on PhotoView, the download button and video
 * playback. The first test PUTs a small body to the video URL so that resource exists, then walks
 * both pages. The other tests check that two downloads at once each hide their own button, and
 * that an image with zero width and height still gets a drawable. scale and latest read the image
 * matrix and the media folder.
 */
package com.ralvebex.jiandubao.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.widget.MyVideoView;
import com.ralvebex.jiandubao.widget.photoview.PhotoView;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;

/** Media full screen, from a record's resources on the stub server's object store. */
public class MediaBrowserTest extends AppTestCase {

    @Test
    public void viewZoomDownloadAndPlay() throws Exception {
        signIn("13800000002");
        String image = server().baseUrl() + "stub-media/imgs/banner1.png";
        String video = server().baseUrl() + "stub-media/video/clip.mp4";
        // The PUT stores bytes at the video URL; the 200 check confirms that before the screen
        // asks for it.
        HttpURLConnection put = (HttpURLConnection) new URL(video).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write("test video".getBytes());
        }
        assertEquals(200, put.getResponseCode());
        // mediaJson is an array of resourceUrl and resourceType entries, 1 for the image and 3 for
        // the video here; position 0 opens the first page.
        Intent intent = new Intent(app(), MediaBrowserActivity.class).putExtra("position", 0).putExtra("mediaJson",
                "[{\"resourceUrl\":\"" + image + "\",\"resourceType\":1},{\"resourceUrl\":\"" + video + "\",\"resourceType\":3}]");
        MediaBrowserActivity activity = launch(intent, MediaBrowserActivity.class);
        TextView count = activity.findViewById(R.id.tv_count);
        // The counter reads page number over list size: 1/2 on page 0, 2/2 after moving to page 1.
        assertEquals("1/2", count.getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View page = pager.getChildAt(0);

        // a double tap zooms the image in to three times its fitted size
        PhotoView photo = page.findViewById(R.id.iv_media);
        waitUntil(() -> photo.getDrawable() != null);
        // fitted is the x scale once the image is fitted to the view; the zoom is checked as a
        // multiple of it.
        float fitted = scale(photo.getImageMatrix());
        long t = SystemClock.uptimeMillis();
        // Two taps at (50,50) start 100 ms apart and each is held 30 ms, which makes the double
        // tap.
        for (long at : new long[] {t, t + 100}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        // Idling 500 ms lets the zoom animation settle before the matrix is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(fitted * 3, scale(photo.getImageMatrix()), 0.01f);

        // the download button saves the server's file into the media folder
        page.findViewById(R.id.tv_down).performClick();
        // A one-element array lets the lambda keep the file it found.
        File[] saved = new File[1];
        // A file in mediaDir alone is not enough; the hidden download button marks that the
        // download has ended.
        waitUntil(() -> (saved[0] = latest(new File(StoragePaths.mediaDir))) != null
                && page.findViewById(R.id.tv_down).getVisibility() == View.GONE);
        // The saved file must match the server's bytes exactly.
        assertArrayEquals(new URL(image).openStream().readAllBytes(), Files.readAllBytes(saved[0].toPath()));

        // on the video page the play button starts the video from its URL
        pager.setCurrentItem(1);
        idle();
        assertEquals("2/2", count.getText().toString());
        // With two pages both stay attached to the pager, so child 1 is the video page.
        View videoPage = pager.getChildAt(1);
        videoPage.findViewById(R.id.iv_pause).performClick();
        MyVideoView player = videoPage.findViewById(R.id.video);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(video, shadowOf(player).getVideoURIString());
        assertEquals(true, player.isPlaying());
    }

    /** Downloads started on two pages at once each end on their own page. */
    @Test
    public void twoDownloadsEachEndOnTheirOwnPage() throws Exception {
        signIn("13800000002");
        String image = "{\"resourceUrl\":\"" + server().baseUrl() + "stub-media/imgs/banner1.png\",\"resourceType\":1}";
        Intent intent = new Intent(app(), MediaBrowserActivity.class).putExtra("position", 0).putExtra("mediaJson",
                "[" + image + "," + image + "]");
        ViewPager pager = launch(intent, MediaBrowserActivity.class).findViewById(R.id.view_pager);
        // Both pages are attached at once, so each button belongs to its own page.
        View first = pager.getChildAt(0).findViewById(R.id.tv_down);
        View second = pager.getChildAt(1).findViewById(R.id.tv_down);
        first.performClick();
        second.performClick();
        // Each button must hide on its own, so the end of one download applied to the other page's
        // button leaves one visible and fails the wait.
        waitUntil(() -> first.getVisibility() == View.GONE && second.getVisibility() == View.GONE);
    }

    /** An image whose size could not be read (width 0) still opens. */
    @Test
    public void showsImageWithoutWidth() throws Exception {
        signIn("13800000002");
        String image = server().baseUrl() + "stub-media/imgs/banner1.png";
        // The properties give high 0 and width 0 for the image.
        Intent intent = new Intent(app(), MediaBrowserActivity.class).putExtra("position", 0).putExtra("mediaJson",
                "[{\"resourceUrl\":\"" + image + "\",\"resourceType\":1,\"properties\":{\"high\":0,\"width\":0}}]");
        MediaBrowserActivity activity = launch(intent, MediaBrowserActivity.class);
        PhotoView photo = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.iv_media);
        waitUntil(() -> photo.getDrawable() != null);
    }

    private static float scale(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        // MSCALE_X is the horizontal scale entry of the 3x3 matrix; the zoom scales both axes
        // alike, so this value gives the zoom level.
        return v[Matrix.MSCALE_X];
    }

    private static File latest(File dir) {
        File[] files = dir.listFiles();
        // Returns the first listed file, or null for a missing or empty folder; listFiles has no
        // set order, so this relies on the folder holding just the download.
        return files == null || files.length == 0 ? null : files[0];
    }
}
