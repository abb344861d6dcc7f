package com.ralvebex.jiandubao.common;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//Goal:应用信息相关的工具类
public class AppUtils {

    /**
     * The version name of the installed app, or "" when it can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The tag that keeps this app's stored keys apart: its package name.
     */
    public static String getKeyTag(Context context) {
        return context.getPackageName();
    }

    /**
     * The 64-byte Realm encryption key: the SHA-512 digest of the package name.
     */
    public static byte[] getRealmKey(Context context) {
        try {
            return MessageDigest.getInstance("SHA-512").digest(getKeyTag(context).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
