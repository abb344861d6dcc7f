/*
 * Builds fixed directory paths once, when the class is first used. The app root is ralveBexTong/
 * under external storage, with album/, media/ and compress/ below it. Each path ends with a slash.
 */
package com.ralvebex.jiandubao.app;

import android.os.Environment;

public class StoragePaths {
    public static final String albumDir;
    public static final String appRoot;
    public static final String compressDir;
    public static final String externalRoot;
    public static final String mediaDir;

    static {
        externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        appRoot = externalRoot + "/ralveBexTong/";
        albumDir = appRoot + "album/";
        mediaDir = appRoot + "media/";
        compressDir = appRoot + "compress/";
    }
}
