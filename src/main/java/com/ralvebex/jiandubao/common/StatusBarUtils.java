/*
 * Colours and tints the status bar and switches its icons to dark, working on a Window or an
 * Activity. setStatusBarColor makes the system bar transparent on API 21+ or translucent on API
 * 19–20, then draws two views into the decor: a coloured bar and a black overlay whose opacity is
 * the given alpha. Both views take the status bar height from the platform dimen. These views are
 * looked up by fixed ids, so repeated calls recolour them instead of stacking new ones.
 * setLightStatusBar detects Flyme or MIUI from build properties and uses their reflective flags,
 * otherwise the API 23 light flag.
 */
package com.ralvebex.jiandubao.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralvebex.jiandubao.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * @brief 状态栏管理工具类
 */
public class StatusBarUtils {
    private static float statusBarAlpha = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            ?0.2f:0.3f;

    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        // getIdentifier returns 0 when the resource does not exist, so the height stays 0.
        int resId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        if(resId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;

    }

    /**
     * Only switches the icons to dark through setLightStatusBar; no colour or translucency flag is
     * changed.
     */
    public static void setTranslucentStatusBar(Activity activity)
    {
        setLightStatusBar(activity.getWindow());
    }

    public static void setStatusBarColor(final Activity activity , int color,float alpha)
    {
        setStatusBarColor(activity.getWindow(),color,alpha);
    }

    /**
     * Both the layout height and the top padding grow by the bar height, e.g. a 56 px bar under a
     * 24 px status bar becomes 80 px with 24 px more top padding. A second call adds the height
     * again. The view must already have layout params, since they are read and changed directly.
     */
    public static void applyStatusBarPadding(final Context context, final View view)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height +=StatusBarUtils.getStatusBarHeight(context);
            view.setPadding(view.getPaddingLeft(),view.getPaddingTop() +getStatusBarHeight(context),view.getPaddingRight(),view.getPaddingBottom());
        }
    }

    /**
     * alpha runs 0 to 1 and maps to the colour's alpha byte, e.g. 0.2 → (int)(0.2 × 255) = 51 on
     * black.
     */
    private static void addStatusBarAlphaView(ViewGroup container,float alpha)
    {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT)
        {
            View fakeStatusBarView = container.findViewById(R.id.statusbarutil_translucent_view);
            if(fakeStatusBarView == null)
            {
                fakeStatusBarView= new View(container.getContext());
                fakeStatusBarView.setId(R.id.statusbarutil_translucent_view);
                container.addView(fakeStatusBarView,new ViewGroup.LayoutParams(-1,getStatusBarHeight(container.getContext())));
            }
            fakeStatusBarView.setBackgroundColor(Color.argb((int)(alpha * 255f),0,0,0));
        }
    }

    private static void addStatusBarView(ViewGroup container,int color,boolean show)
    {
        addStatusBarViewAt(container,color,show,false);
    }

    /**
     * With canOverride the view is inserted at index 0, so it is drawn below later children;
     * otherwise it is appended on top. Width -1 is MATCH_PARENT.
     */
    private static void addStatusBarViewAt(ViewGroup container,int color,boolean show,boolean canOverride)
    {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT)
        {
            View fakeStatusBarView = container.findViewById(R.id.statusbarutil_fake_status_bar_view);
            if(fakeStatusBarView == null)
            {
                fakeStatusBarView = new View(container.getContext());
                fakeStatusBarView.setId(R.id.statusbarutil_fake_status_bar_view);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1,StatusBarUtils.getStatusBarHeight(container.getContext()));
                if(canOverride)
                {
                    container.addView(fakeStatusBarView,0,params);
                }else {
                    container.addView(fakeStatusBarView,params);
                }

            }
            fakeStatusBarView.setBackgroundColor(color);
            // GONE hides the bar without removing it, so a later call can show it again.
            fakeStatusBarView.setVisibility(show ?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Flyme is checked before MIUI, and only the first matching path runs. Its boolean result is
     * not checked, so a failed vendor attempt does not fall back to the API 23 flag.
     */
    public static void setLightStatusBar(Window window)
    {
        if(isFlyme())
        {
            setMeizuStatusBarDarkMode(window,true);
        }else if(isMiui())
        {
            setMiuiStatusBarDarkMode(window,true);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            setMarshmallowLightStatusBar(window);

        }

    }

    /**
     * Does nothing below KitKat.
     */
    public static void setStatusBarColor(Window window,int color,float alpha)
    {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT)
        {
            return;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else{
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        ViewGroup decor = (ViewGroup)window.getDecorView();
        // The content frame must exist. Its first child is set to fit system windows so its layout
        // is inset below the bar, while the fake views go straight into the decor.
        ViewGroup parent = (ViewGroup)window.getDecorView().findViewById(android.R.id.content);
        View child = parent.getChildAt(0);
        if(child!=null)
        {
            android.support.v4.view.ViewCompat.setFitsSystemWindows(child,true);
        }
        // The colour view is appended before the alpha view, so the dark overlay is drawn above
        // the colour.
        addStatusBarView(decor,color,true);

        addStatusBarAlphaView(decor,alpha);

    }

    public static boolean isFlyme()
    {
        // The flag 2 passed to Pattern.compile is CASE_INSENSITIVE.
        return Build.FINGERPRINT.contains("Flyme_OS_4")|| Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")

                || Pattern.compile("Flyme OS [4|5]", 2).matcher(Build.DISPLAY).find();
    }

    public static boolean setMeizuStatusBarDarkMode(Window window, boolean darkIcons) {
        boolean result = false;
        if( window !=null)
        {
            try
            {
                // The window attributes are edited in place and written back with setAttributes.
                WindowManager.LayoutParams e = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(e);
                if(darkIcons)
                {
                    value |=bit;
                }else {
                    value &=~bit;
                }

                meizuFlags.setInt(e,value);
                window.setAttributes(e);
                result = true;
            }catch (Exception ex)
            {
                // A missing field is logged and the method returns false, the same as
                // StatusBarHelper's Meizu variant apart from the log.
                Log.e("StatusBar","setStatusBarDarkIcon: failed");
            }

        }

        return result;

    }

    /**
     * TargetApi only silences lint, so callers must check for API 23 themselves, as
     * setLightStatusBar does.
     */
    @TargetApi(23)
    public static void setMarshmallowLightStatusBar(Window window)
    {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        int systemuiFlags = window.getDecorView().getSystemUiVisibility();
        // ORs the light flag into the current flags, keeping every other visibility flag.
        systemuiFlags |=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(systemuiFlags);
    }

    public static void setMiuiStatusBarDarkMode(Window window, boolean darkIcons) {
        // The window must be non-null, since getClass runs before the try.
        Class clazz = window.getClass();
        try{
            int darkModeFlag = 0;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE,Integer.TYPE);
            // Dark icons pass the flag as the value and 0 otherwise, with the flag as mask both
            // times. Any failure is only printed.
            extraFlagField.invoke(window,darkIcons?darkModeFlag:0,darkModeFlag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public static boolean isMiui() {
        boolean result = false;
        try {
            // Reads the MIUI version property through the hidden SystemProperties.get method via
            // reflection.
            String version = (String)Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class}).invoke((Object)null, new Object[]{"ro.miui.ui.version.name"});
            String strVer = version.replaceAll("[vV]", "");
            // E.g. "V12" → "12" → 12 → true, while "V5" gives false. A missing value, or one that
            // is not a whole number once v or V is stripped, throws, and the catch leaves false.
            int verInt = Integer.parseInt(strVer);
            result = verInt >=6;
        } catch (Exception e) {

        }

        return result;
    }
}
