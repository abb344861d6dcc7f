/*
 * Switches the status bar's icons and text to a dark colour by trying, in order, MIUI's extra
 * window flag, the Meizu flag field in WindowManager.LayoutParams, and the standard Android 6.0
 * light-status-bar flag. The two vendor methods reach hidden classes or fields through reflection
 * and return false when these are absent, so the chain falls through on other devices.
 * setLightStatusBar returns which path succeeded: 1 MIUI, 2 Meizu, 3 standard, 0 none.
 */
package com.ralvebex.jiandubao.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @brief 状态栏工具类
 */
public class StatusBarHelper {

    public static int setLightStatusBar(Activity activity)
    {
        // API 19 is KitKat; anything older gets 0 with no change.
        if(Build.VERSION.SDK_INT >= 19)
        {
            if(setMiuiStatusBarDarkMode(activity,true))
            {
                return 1;
            }else if(setMeizuStatusBarDarkMode(activity.getWindow(),true))
            {
                return 2;
            } else if(Build.VERSION.SDK_INT>= 23)
            {
                // setSystemUiVisibility replaces every earlier visibility flag instead of adding
                // to them.
                int visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
                return 3;

            }else
            {
                return 0;
            }

        }

        return 0;

    }

    /**
     * set miui status bar light
     * @param activity
     * @param isblack
     * @return
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean isblack) {
        boolean result = false;
        //状态栏文字颜色即时间和wifi信号的颜色是否是深色
        Window window = activity.getWindow();
        // A null window returns false without trying anything.
        if (window != null) {
            Class clazz = window.getClass();;
            try {
                int darkModeFlag = 0;
                // On builds without this class, forName throws and the catch returns false before
                // any system UI flag is touched.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags",int.class,int.class);
                if(isblack){
                    extraFlagField.invoke(window,darkModeFlag,darkModeFlag);
                }else{
                    extraFlagField.invoke(window,0,darkModeFlag);
                }
                result = true;
            }catch (Exception e){
                return false;
            }
            // From API 23 the standard flag is also set or cleared. A failure here is swallowed
            // and leaves the result true.
            try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(isblack){
                        int visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
                    }else{
                        // Zero clears all visibility flags, not only the light-status-bar one.
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }

                }
            }catch (Exception e){

            }
        }


        return result;
    }

    /**
     * set meizu status bar light
     * @param window
     * @param isblack
     */
    public static boolean setMeizuStatusBarDarkMode(Window window,boolean isblack)
    {
        boolean result = false;
        if(window !=null)
        {
            try
            {
                WindowManager.LayoutParams params = window.getAttributes();
                // getDeclaredField throws NoSuchFieldException where these fields are absent; the
                // catch leaves the result false.
                Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                field.setAccessible(true);
                meizuFlagsField.setAccessible(true);
                // A static constant, read with a null receiver.
                int value = field.getInt(null);
                int mFlagValue = meizuFlagsField.getInt(params);
                if(isblack){
                    // The bit is set for dark icons and cleared otherwise; other Meizu flag bits
                    // are kept.
                    mFlagValue |=value;
                }else{
                    mFlagValue &=~value;
                }
                meizuFlagsField.setInt(params,mFlagValue);
                // The changed params take effect only once written back to the window.
                window.setAttributes(params);
                result = true;
            }catch (Exception e){

            }
        }

        return result;

    }

}
