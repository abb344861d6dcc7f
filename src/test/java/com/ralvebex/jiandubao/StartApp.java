package com.ralvebex.jiandubao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvebex.jiandubao.ui.activity.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: the app (MyApplication, pointed by TestApp at a fresh stubs/server)
 * from the manifest's launcher activity on, printing each screen it reaches with its visible
 * texts. On the login screen it asks for a code for a seed phone, types the code the server
 * printed and signs in. Not a test (the name keeps it out of `mvn test`); run it with
 * mvn -B -o -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartApp {
    static final String PHONE = "13800000002";

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            Activity screen = (Activity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = settle(screen);
            print(screen);
            if (intent == null && screen instanceof LoginActivity) {
                intent = signIn(screen);
            }
        }
    }

    /** Runs the app for up to 3 s, or until the screen starts another one, which it returns. */
    static Intent settle(Activity screen) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static Intent signIn(Activity login) throws InterruptedException {
        ((TextView) login.findViewById(R.id.et_phone)).setText(PHONE);
        System.out.println("> types " + PHONE + ", taps 获取验证码");
        login.findViewById(R.id.tv_code).performClick();
        for (int i = 0; i < 250 && TestApp.server.lastCode(PHONE) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("> types the code " + TestApp.server.lastCode(PHONE) + ", taps 登录");
        ((TextView) login.findViewById(R.id.et_code)).setText(TestApp.server.lastCode(PHONE));
        login.findViewById(R.id.tv_login).performClick();
        return settle(login);
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName() + ": " + texts(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
