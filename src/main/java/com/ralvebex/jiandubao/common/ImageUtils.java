/*
 * Reads an image file's pixel width or height from its header without decoding the pixels;
 * getWidth and getHeight just delegate to getImageWidth and getImageHeight, and each call opens
 * and reads the file again.
 */
package com.ralvebex.jiandubao.common;

import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

//Goal:图片尺寸相关的工具类
public class ImageUtils {

    public static int getImageWidth(String path) {
        return readBounds(path).outWidth;
    }

    public static int getImageHeight(String path) {
        return readBounds(path).outHeight;
    }

    public static int getWidth(String path) {
        return getImageWidth(path);
    }

    public static int getHeight(String path) {
        return getImageHeight(path);
    }

    /**
     * Reads only the image header; a missing or unreadable file gives 0 x 0.
     */
    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag, decodeStream fills outWidth and outHeight and returns no Bitmap, so no
        // pixel memory is allocated.
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing file makes FileInputStream throw here, giving the 0 x 0 result.
            options.outWidth = 0;
            options.outHeight = 0;
        }
        return options;
    }
}
