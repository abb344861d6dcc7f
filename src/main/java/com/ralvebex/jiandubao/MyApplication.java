/*
 * Sets up the app process. On creation it records itself as the shared instance, registers with
 * EventBus, builds the Dagger component and injects userSession and prefs into itself. It then
 * initializes crash reporting, Realm, the album picker, Umeng analytics and Getui push. It is also
 * its own activity lifecycle listener and feeds AppManager the list of live activities and the
 * current one. LoginExpiredHandler reads that current activity when a TOKEN_INVALID event arrives,
 * 500 ms after the event.
 */
package com.ralvebex.jiandubao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.yanzhenjie.album.AlbumConfig;

import com.ralvebex.jiandubao.app.GlideImageLoader;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.di.AppComponent;
import com.ralvebex.jiandubao.di.AppModule;
import com.ralvebex.jiandubao.di.DaggerAppComponent;
import com.ralvebex.jiandubao.common.AppManager;
import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.service.AppGTIntentService;
import com.ralvebex.jiandubao.ui.service.AppPushService;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.realm.Realm;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyApplication extends android.support.multidex.MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    private static Context appContext;
    /**
     * Null until onCreate builds it, so getAppComponent returns null before then.
     */
    private static AppComponent appComponent;
    public static MyApplication instance;
    /**
     * Receives the delayed messages that onEvent posts. The handler keeps a reference back to this
     * application.
     */
    @SuppressLint("HandlerLeak")
    private Handler loginHandler = new LoginExpiredHandler(this);
    /**
     * Set back to 0 on every activity resume.
     */
    public static int resumedCount;

    PrefsStore prefs;
    UserSession userSession;

    public static AppComponent getAppComponent() {
        return MyApplication.appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so that classes in secondary dex files can be loaded before
        // onCreate runs.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Each created activity is added to AppManager here and removed again in
        // onActivityDestroyed.
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity becomes the one LoginExpiredHandler asks AppManager for. The
        // launcher badge count is cleared to 0 at the same time.
        AppManager.getInstance().setCurrentActivity(activity);
        resumedCount = 0;
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(activity, 0);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().removeActivity(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first instance created is kept.
        if (instance == null) {
            instance = this;
        }
        MyApplication.appContext = getApplicationContext();
        // From here on, onEvent receives AppEvent posts from the default bus.
        EventBus.getDefault().register(this);

        com.socks.library.KLog.init(false);
        ImageLoader.init(this);

        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        AppModule appModule = new AppModule(this);
        builder.module(appModule);
        appComponent = builder.build();

        // Fills userSession and prefs through the generated injector. initRealm below depends on
        // userSession being set here.
        appComponent.inject(this);

        CrashReport.initCrashReport(getApplicationContext());

        // 初始化realm
        Realm.init(this);
        // Kept after Realm.init(this) and after inject, since initRealm reads userSession.
        userSession.initRealm();

        // 初始化相册配置
        AlbumConfig.Builder albumBuilder = AlbumConfig.newBuilder(this);
        albumBuilder.setAlbumLoader(new GlideImageLoader());
        albumBuilder.setLocale(Locale.getDefault());
        com.yanzhenjie.album.Album.initialize(albumBuilder.build());

        //初始化友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", null, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setLogEnabled(false);

        // getui推送初始化
        PushManager.getInstance().initialize(this, AppPushService.class);
        PushManager.getInstance().registerPushIntentService(this, AppGTIntentService.class);
        // Registered last, so lifecycle callbacks start only after all the setup above has run.
        registerActivityLifecycleCallbacks(this);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.TOKEN_INVALID) {
            // Each TOKEN_INVALID event queues its own delayed message, so several events in a row
            // can each request the dialog.
            loginHandler.sendEmptyMessageDelayed(100, 500);
        }
    }
}
