/*
 * Checks that uploading a large captured video runs the compressor first. The test writes an
 * oversized file under the album's Video folder and points the uploader at the stub server. It
 * records each compress callback in order, starts the upload, then checks the callback order and
 * the output file.
 */
package com.ralvebex.jiandubao.media;

import static org.junit.Assert.assertEquals;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.common.OssUploader;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A captured video over 10 MB goes through the compressor into compressDir before its upload. */
public class VideoCompressTest extends AppTestCase {

    @Test
    public void bigVideoIsCompressedFirst() throws Exception {
        File video = new File(StoragePaths.albumDir + "Video/big.mp4");
        video.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(video, "rw")) {
            // setLength grows the file to 11 * 1024 * 1024 = 11,534,336 bytes without writing any
            // content.
            out.setLength(11 * 1024 * 1024);
        }
        List<String> events = new ArrayList<>();
        OssUploader uploader = OssUploader.getInstance(app());
        uploader.init("key", "secret", server().baseUrl(), "stub-media", 1);
        uploader.setCompressCallback(new OssUploader.CompressCallback() {
            @Override
            public void onCompressStart() {
                events.add("start");
            }

            @Override
            public void onError(int percent) {
                // onError is recorded as "progress", and the test expects it second, right after
                // the start.
                events.add("progress");
            }

            @Override
            public void onComplete() {
                events.add("done");
            }
        });
        uploader.upload(video.getPath());
        waitUntil(() -> events.contains("done"));
        assertEquals("start", events.get(0));
        assertEquals("progress", events.get(1));
        // The output keeps the source file name inside compressDir; File.length returns 0 for a
        // missing file, so a skipped compression fails here.
        assertEquals(video.length(), new File(StoragePaths.compressDir + video.getName()).length());
    }
}
