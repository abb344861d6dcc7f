/*
 * Static UI helpers for unit conversion, screen width, OSS video snapshot urls and dialog
 * placement. The conversions read the context's display metrics. The dialog helpers size the
 * window to full width and content height, set its position, and then show it.
 */
package com.ralvebex.jiandubao.common;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

//Goal:UI相关的工具类
public class UiUtils {

    @SuppressWarnings("unused")
    public static float pxToSp(Context context, float pxValue) {
        // Divides by scaledDensity, which includes the user's font scale, so 30 px at 3.0 gives 10
        // sp. A null context throws here.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }

    /**
     * 将sp转换成像素值
     *
     * @param ctx context
     * @param sp  sp 值
     * @return 转换后的像素值
     */
    @SuppressWarnings("unused")
    public static float spToPx(Context ctx, int sp) {

        // A null context returns 0, the same as in dpToPx and getScreenWidth.
        if (ctx == null) {
            return 0;
        }
        float f = ctx.getResources().getDisplayMetrics().scaledDensity;

        return sp * f;
    }


    public static int dpToPx(int dp, Context context) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 3 dp at
        // density 1.5 is 4.5, which becomes 5 where plain truncation would give 4.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     *
     * @return 屏幕宽度，单位：像素
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an instance of FragmentActivity; any other non-null context throws
        // ClassCastException here.
        FragmentActivity temp = (FragmentActivity) context;
        temp.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width of the default display in pixels, as the activity's window manager reports it.
        return dm.widthPixels;
    }

    /**
     * 通过OSS视频截帧参数获取视频快照
     */
    public static String getVideoSnapshotUrl(String originVideoUrl) {
        // Appends the OSS snapshot parameters only when the url ends exactly in ".mp4", which is
        // case-sensitive and fails if a query string follows; any other url is returned unchanged,
        // and a null url throws.
        if (originVideoUrl.endsWith(".mp4")) {
            originVideoUrl += "?x-oss-process=video/snapshot,t_0,f_jpg";//t后面是毫秒
        }
        return originVideoUrl;
    }

    public static void showBottomDialog(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(lp);
        // Touching outside dismisses this bottom dialog, while both centre variants turn that off.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showCenterDialog(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Clearing the decor view's padding lets the MATCH_PARENT width reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Same steps and same settings as showCenterDialog.
     */
    public static void showCenterDialogStrict(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
