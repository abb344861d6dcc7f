// Stand-in for the SiliCompressor video transcoder: only the members the app calls.
package com.ralvebex.jiandubao.utils.silicompressorr.videocompression;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Transcoding needs the device's codecs, so convertVideo copies the source through to the
 * destination and reports the share copied (0..100) as it goes.
 */
public class VideoController {
    private static VideoController instance;

    public interface ProgressListener {
        void onProgress(float progress);
    }

    public static synchronized VideoController getInstance() {
        if (instance == null) {
            instance = new VideoController();
        }
        return instance;
    }

    /** Returns whether the destination was written; the quality is not used by the copy. */
    public boolean convertVideo(String sourcePath, String destinationPath, int quality, ProgressListener listener) {
        File source = new File(sourcePath);
        long total = Math.max(1, source.length());
        long done = 0;
        byte[] buf = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destinationPath)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(done * 100f / total);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
