package com.ralvebex.jiandubao.startup;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralvebex.jiandubao.AppTestCase;

import java.time.Duration;

/** Runs the app's clock along with the network until a screen starts the next one. */
abstract class StartupTestCase extends AppTestCase {

    /** The next screen that this one starts, within 10 s of real time. */
    static Intent next(Activity screen) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("no screen started", null);
        return null;
    }
}
