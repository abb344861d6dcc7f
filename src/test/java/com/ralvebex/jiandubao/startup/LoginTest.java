/*
 * Covers how the app starts and signs in. The splash opens the login screen or the home screen
 * depending on whether a session is stored. Login needs a phone and an SMS code. Each missing
 * field gets its own toast, and a wrong code leaves no access token.
 */
package com.ralvebex.jiandubao.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.LoginActivity;
import com.ralvebex.jiandubao.ui.activity.MainActivity;
import com.ralvebex.jiandubao.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Start and restore the session, log in with phone and SMS code. */
public class LoginTest extends StartupTestCase {

    @Test
    public void splashOpensLoginThenMainOnceSignedIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), next(launch(SplashActivity.class)));
        signIn("13800000002");
        // The same splash, launched again after signIn, goes to the home screen, so its choice
        // depends on the stored session.
        assertEquals(MainActivity.class.getName(), next(launch(SplashActivity.class)));
    }

    @Test
    public void phoneAndPrintedCodeSignIn() {
        assertEquals(MainActivity.class.getName(), next(logIn("13800000002")));
        assertEquals("李娜", session().getProfile().getName());
        assertEquals(1, session().getCompanyId());
        // A successful login stores the phone under login_phone in the ralveBex preferences.
        assertEquals("13800000002", app().getSharedPreferences("ralveBex", 0).getString("login_phone", ""));
    }

    @Test
    public void emptyPhoneGetsPrompt() {
        // Asking for a code with no phone entered gets this prompt.
        launch(LoginActivity.class).findViewById(R.id.tv_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCodeGetsPrompt() {
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000002");
        // A phone without a code is refused at login.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeStaysSignedOut() {
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((TextView) login.findViewById(R.id.et_code)).setText("000000");
        login.findViewById(R.id.tv_login).performClick();
        // The wrong code's response arrives later, shown by some toast; no token may be stored
        // after it.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(session().hasAccessToken());
    }
}
