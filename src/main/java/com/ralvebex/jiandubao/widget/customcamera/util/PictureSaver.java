/*
 * Saves a Bitmap as a full-quality JPEG in a named subfolder of the album directory and returns
 * the new file's path. createDirectory builds the folder and also stores its path in the shared
 * static savePath. savePicture names each file after the current millisecond.
 */
package com.ralvebex.jiandubao.widget.customcamera.util;

import android.graphics.Bitmap;

import com.ralvebex.jiandubao.app.StoragePaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//照片保存类
public class PictureSaver {

    private static String savePath = "";

    private static String createDirectory(String name) {
        savePath = StoragePaths.albumDir + name;
        File file = new File(savePath);
        if (!file.exists()) {
            // mkdir creates only the last folder level; if it fails, opening the stream below
            // throws and the empty string is returned.
            file.mkdir();
        }
        return savePath;
    }

    /**
     * 保存图片
     *
     * @param name 保存目录下的子目录名
     * @return 保存后的文件地址，失败时为空字符串
     */
    public static String savePicture(String name, Bitmap data) {
        String path;
        String filePath;
        path = createDirectory(name);
        long dataTake = System.currentTimeMillis();
        // For example, name "a" at millisecond 1000 gives albumDir + "a/picture_1000.jpg"; two
        // saves in the same millisecond would use the same name.
        filePath = path + File.separator + "picture_" + dataTake + ".jpg";
        try (FileOutputStream fos = new FileOutputStream(filePath);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            // Quality 100 is the JPEG maximum; the try-with-resources block closes both streams
            // even if compress or flush throws.
            data.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

}
