/*
 * Abstract base for the app's activities: onCreate injects the shared session, API and preference
 * objects, applies the stored text size, sets the subclass layout, may make the status bar
 * transparent, binds views, measures the screen and then calls initViews and initData in that
 * order. Subclasses supply the layout and the three init hooks. Analytics sessions follow onResume
 * and onPause. Helpers cover event tracking, toasts, the soft keyboard, a reusable re-login dialog
 * and a confirm-then-call phone flow.
 */
package com.ralvebex.jiandubao.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.MyApplication;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.MyApi;
import com.ralvebex.jiandubao.ui.activity.LoginActivity;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {

    //用于适配手机屏幕
    protected int screenWidth;
    protected int screenHeight;

    /**
     * These three are filled by the app component in onCreate and are null before super.onCreate
     * has run, so subclasses must not use them in field initialisers or constructors.
     */
    public UserSession dataManager;
    public PrefsStore prefs;
    protected MyApi api;
    /**
     * Built on the first showLogoutDialog call and reused afterwards, so its text stays the
     * message from that first call.
     */
    protected CustomAlertDialog logoutDialog;

    protected long startTime = 0;

    /**
     * Copies the default display's size in pixels into screenWidth and screenHeight; onCreate runs
     * it before initViews so subclasses can size views from them.
     */
    private void initScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * Called with the stored text-size state before setContentView and before any view is bound.
     */
    protected abstract void setTextSize(int textSizeState);

    /**
     * Subclasses return false to skip setStatusBarTransparent in onCreate.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * On API 21 and up the content is laid out behind a fully transparent status bar; on API 19
     * and 20 the bar is made translucent instead; below 19 nothing changes.
     */
    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Clears the session, then opens LoginActivity with the extra invalid set to true and a fade
     * transition; this activity is not finished here.
     */
    protected void logout() {
        dataManager.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("invalid", true);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 绑定别名
     */
    public void bindPushAlias(long userId) {
        // A user id of 42 binds the alias monitor_42.
        PushManager.getInstance().bindAlias(BaseActivity.this, "monitor_" + userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //依赖注入
        MyApplication.getAppComponent().inject(this);
        // prefs is only read after the injection above has set it; with no stored value the state
        // defaults to 1.
        int textSize = prefs.getInt("textSizeState", 1);
        setTextSize(textSize);
        setContentView(getLayoutId());
        if (isStatusBarEnabled()) {
            setStatusBarTransparent();
        }
        //初始化黄油刀
        ButterKnife.bind(this);
        //获取屏幕大小
        initScreenSize();
        //初始化视图
        initViews(savedInstanceState);
        //初始化数据
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics library can time this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * With a null key or value array only the bare event id is sent; otherwise keys and values are
     * paired by index into a map. For keys {a, b} and values {x, empty} the map sent is {a=x}.
     */
    public void trackEvent(String eventId, String[] key, String... value) {
        if (value == null || key == null) {
            MobclickAgent.onEvent(this, eventId);
            return;
        }
        // Unequal lengths drop the event silently, with nothing recorded.
        if (value.length != key.length) {
            return;
        }
        try {
            HashMap<String, Object> map = new HashMap<>();

            for (int i = 0; i < value.length; i++) {
                String v = value[i];
                // A pair with a null or empty key or value is left out rather than sent.
                if (isEmpty(v) || isEmpty(key[i])) {
                    continue;
                }
                map.put(key[i], v);
            }
            MobclickAgent.onEventObject(this, eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message through the data manager if it is not null.
     */
    public void showToast(String message) {
        if (message != null)
            dataManager.showToast(this, message);
    }

    public void showLogoutDialog(String message) {
        if (logoutDialog == null) {
            logoutDialog = new CustomAlertDialog(this, message, "去登录", new LogoutClickListener(this));
        }
        // Skips showing when the cached dialog is already visible, so repeated calls do not stack
        // it.
        if (!logoutDialog.isShowing())
            UiUtils.showCenterDialog(logoutDialog);

    }

    public void showKeyBoard(View view) {
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (m == null) return;
        // Asks for the keyboard with the forced flag; a missing input service returns quietly.
        m.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    @SuppressLint("ObsoleteSdkInt")
    protected void setFitsSystemWindows(boolean fitSystemWindows) {
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            if (mContentView.getChildCount() > 0) {
                ViewGroup mChildView = (ViewGroup) mContentView.getChildAt(0);
                if (mChildView != null) {
                    mChildView.setFitsSystemWindows(fitSystemWindows);
                }
            }
        }
    }

    /**
     * Only EditText views are checked; any other view returns false. Bounds are strict: an
     * EditText at (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to 250, so a touch at
     * (50, 220) returns true and one at (150, 220) returns false.
     */
    protected boolean isTouchOutside(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0,};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    /**
     * The number is only dialled when the dialog's tv_sure view is clicked.
     */
    protected void showCallDialog(final String phone) {
        UiUtils.showCenterDialog(new CustomAlertDialog(this,
                "是否呼叫" + phone, (mView) -> {
            if (mView.getId() == R.id.tv_sure) {
                callPhone(phone);
            }
        }));
    }

    /**
     * 呼叫电话
     *
     * @param phone 电话号码
     */
    private void callPhone(String phone) {
        // From API 23 the CALL_PHONE permission is checked at run time; without it a request with
        // code 1 is made and no call is placed on this pass. Older versions, or a granted
        // permission, start an ACTION_CALL intent right away.
        if (Build.VERSION.SDK_INT >= 23) {
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            //如果没有授权，则请求授权
            if (check != PackageManager.PERMISSION_GRANTED) {
                //申请授权，参数分别是上下文环境，权限数组，请求标示码
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);

            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:/" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:/" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    public void hiddenKeyBords(View view) {
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (m == null) return;
        // Hides the keyboard for the window the given view is attached to; a missing input service
        // returns quietly.
        m.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * This and the three methods below delegate unchanged to showToast, trackEvent, showCallDialog
     * and isTouchOutside.
     */
    public void showToastMessage(String message) {
        showToast(message);
    }

    public void logEvent(String eventId, String[] key, String... value) {
        trackEvent(eventId, key, value);
    }

    protected void dialPhone(String phone) {
        showCallDialog(phone);
    }

    protected boolean shouldHideKeyboard(View v, MotionEvent event) {
        return isTouchOutside(v, event);
    }
}
