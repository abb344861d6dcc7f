package com.ralvebex.jiandubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.contrarywind.view.WheelView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.LoginBean;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.ui.activity.safe.DutyListActivity;
import com.yanzhenjie.album.AlbumFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Base of the app tests: the app runs against a fresh stub server; a test may sign in as one of
 * the server's employees, start screens and wait for the network answers to arrive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public abstract class AppTestCase {
    private static final Gson GSON = new Gson();

    protected TestApp app() {
        return (TestApp) RuntimeEnvironment.getApplication();
    }

    protected StubServer server() {
        return TestApp.server;
    }

    protected UserSession session() {
        return app().userSession;
    }

    /**
     * Signs in as the employee with this phone the way LoginActivity does: SMS code, token,
     * profile and company list, stored through the app's UserSession.
     */
    protected void signIn(String phone) throws Exception {
        call("public/login/code/" + phone, null, "{}");
        JsonObject login = call("oauth/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=sms&scope=all&username="
                + phone + "&code=" + server().lastCode(phone) + "&sid=", null, "{}");
        String token = login.getAsJsonObject("data").get("access_token").getAsString();
        UserSession session = session();
        session.setLoginBean(GSON.fromJson(login.get("data"), LoginBean.class));
        CompanyBean[] companies = GSON.fromJson(call("app/user/companylist", token, "{}").get("data"), CompanyBean[].class);
        session.setCompanies(java.util.Arrays.asList(companies));
        session.setCompany(companies[0]);
        session.setProfile(GSON.fromJson(call("app/employee/me", token, "{}").get("data"), ProfileModel.class));
    }

    /**
     * Signs in as the splash screen leaves the app: the upload (OSS) settings loaded and the
     * permissions that the screens ask for granted.
     */
    protected void signInWithOss(String phone) throws Exception {
        signIn(phone);
        session().setOssConfig(GSON.fromJson(call("system/oss/config", null, "{}").get("data"), OssConfigResponse.class));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
    }

    /** Calls the stub server as the signed-in user. */
    protected JsonObject api(String path, String json) throws Exception {
        return call(path, session().getAccessToken(), json);
    }

    /** POSTs JSON to the stub server, as the signed-in user when a token is given. */
    protected JsonObject call(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        if (token != null) {
            c.setRequestProperty("authorization", "bearer " + token);
            c.setRequestProperty("COMPANYID", String.valueOf(session().getCompanyId()));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return GSON.fromJson(buf.toString("UTF-8"), JsonObject.class);
        }
    }

    protected <T extends Activity> T launch(Class<T> activityClass) {
        return launch(new Intent(app(), activityClass), activityClass);
    }

    protected <T extends Activity> T launch(Intent intent, Class<T> activityClass) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the screen that this one started last, which must be of this type. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(intent, type);
    }

    /** Ticks the first person in the persons picker that the screen opened and hands the choice back. */
    protected void pickPerson(Activity from) {
        Intent pick = shadowOf(from).getNextStartedActivity();
        DutyListActivity duty = launch(pick, DutyListActivity.class);
        RecyclerView list = duty.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_check) != null);
        list.getChildAt(0).findViewById(R.id.iv_check).performClick();
        duty.findViewById(R.id.btn_submit).performClick();
        shadowOf(from).receiveResult(pick, shadowOf(duty).getResultCode(), shadowOf(duty).getResultIntent());
        idle();
    }

    /** Hands a photo (a small PNG) back to the album or camera screen that this one started last. */
    protected void pickPhoto(Activity from) throws Exception {
        File file = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile photo = new AlbumFile();
        photo.setPath(file.getPath());
        photo.setMediaType(AlbumFile.TYPE_IMAGE);
        photo.setSize(file.length());
        ArrayList<AlbumFile> photos = new ArrayList<>();
        photos.add(photo);
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("data", photos));
        idle();
    }

    /** Picks the option at index in the picker dialog shown last and confirms it. */
    protected static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(root, WheelView.class).setCurrentItem(index);
        ((ViewGroup) first(root, Button.class).getParent()).getChildAt(2).performClick();
        idle();
    }

    /** Confirms the alert dialog shown last (a loading dialog may have opened after it). */
    protected static void confirm() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.tv_sure) != null) {
                shown.get(i).findViewById(R.id.tv_sure).performClick();
                idle();
                return;
            }
        }
    }

    /** The first view of this type under root (root included), or null. */
    protected static <T> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The latest toast, with the app's one-toast-in-3-s throttle reset for the next one. */
    protected String toast() throws Exception {
        java.lang.reflect.Field f = session().getClass().getDeclaredField("lastToastTime");
        f.setAccessible(true);
        f.setLong(session(), 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs what is queued on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the network threads run until the condition holds (20 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            // The app's network code may leave this thread interrupted, which would cut the sleep
            // (and so the wait) short.
            Thread.interrupted();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
