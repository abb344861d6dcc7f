package com.ralvebex.jiandubao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.LoginBean;
import com.ralvebex.jiandubao.bean.ProfileModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
