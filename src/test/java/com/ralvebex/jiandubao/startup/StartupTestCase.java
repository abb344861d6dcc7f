package com.ralvebex.jiandubao.startup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.LoginActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app's clock along with the network, for the screens that wait or post delayed work. */
abstract class StartupTestCase extends AppTestCase {

    /** Advances the app's clock 100 ms per step until the condition holds (10 s of real time at most). */
    static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.interrupted();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Types the phone, asks for a code, types the code the server printed and taps login. */
    LoginActivity logIn(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_code).performClick();
        waitUntil(() -> server().lastCode(phone) != null);
        ((TextView) login.findViewById(R.id.et_code)).setText(server().lastCode(phone));
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** The class name of the next screen that this one starts. */
    static String next(Activity screen) {
        Intent[] next = new Intent[1];
        runUntil(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }
}
