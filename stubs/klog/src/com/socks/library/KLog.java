// Stand-in for KLog 1.6: only the members the app calls.
package com.socks.library;

import android.util.Log;

/**
 * Writes to android.util.Log under the tag "KLog" (or the tag given), a Throwable with its stack
 * trace; init(false) silences it.
 */
public class KLog {
    private static final String DEFAULT_TAG = "KLog";
    private static boolean showLog = true;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    /** The objects go on one line, separated by spaces. */
    public static void d(String tag, Object... objects) {
        StringBuilder text = new StringBuilder();
        for (Object object : objects) {
            text.append(text.length() > 0 ? " " : "").append(object);
        }
        print(Log.DEBUG, tag, text);
    }

    public static void i(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    private static void print(int priority, String tag, Object msg) {
        if (showLog) {
            Log.println(priority, tag, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        }
    }
}
