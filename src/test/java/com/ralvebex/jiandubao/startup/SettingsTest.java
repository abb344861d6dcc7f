/*
 * Covers the settings actions and the screens around them: log out, forced re-login, the server
 * switch reached by a shake, the update offer, the log switch and the text size. The dialog()
 * helper returns the latest dialog and fails if it is not showing. Several tests read its buttons.
 * Server-side effects are checked through call() with the session's token, and local ones through
 * the ralveBex preferences.
 */
package com.ralvebex.jiandubao.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.AppManager;
import com.ralvebex.jiandubao.ui.activity.ChangeTextSizeActivity;
import com.ralvebex.jiandubao.ui.activity.DebugActivity;
import com.ralvebex.jiandubao.ui.activity.LoginActivity;
import com.ralvebex.jiandubao.ui.activity.MainActivity;
import com.ralvebex.jiandubao.ui.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Log out, forced re-login, server switch, update check, log switch, text size. */
public class SettingsTest extends StartupTestCase {

    private static Dialog dialog() {
        // getLatestDialog returns null if no dialog was ever shown, so a missing dialog fails here
        // rather than in the caller.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void logoutRevokesTheTokenAndOpensLogin() throws Exception {
        signIn("13800000002");
        String token = session().getAccessToken();
        SettingsActivity settings = launch(SettingsActivity.class);
        settings.findViewById(R.id.tv_logout).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(LoginActivity.class.getName(), next(settings));
        assertFalse(session().hasAccessToken());
        // The saved token is sent again after logout, and the server answers code 1003, so logout
        // revokes it on the server too.
        assertEquals(1003, call("app/employee/me", token, "{}").get("code").getAsInt());
    }

    @Test
    public void expiredTokenAsksForLoginAgain() throws Exception {
        signIn("13800000002");
        // The token is revoked on the server while the app keeps it, so the settings screen's next
        // authenticated request fails.
        call("token/revoke/" + session().getAccessToken(), session().getAccessToken(), "{}");
        SettingsActivity settings = launch(SettingsActivity.class);
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        dialog().findViewById(R.id.tv_sure).performClick();
        // The login screen is started with invalid set to true, which marks the forced re-login.
        assertTrue(shadowOf(settings).getNextStartedActivity().getBooleanExtra("invalid", false));
        assertFalse(session().hasAccessToken());
    }

    @Test
    public void shakeOpensTheServerSwitch() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before the login screen launches, so the screen can find
        // it when it starts.
        sensors.addSensor(accelerometer);
        LoginActivity login = launch(LoginActivity.class);
        // A reading of 20 on x with gravity 9.8 on z acts as the shake that opens the debug
        // screen.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{20, 0, 9.8f}).build());
        assertEquals(DebugActivity.class.getName(), next(login));

        DebugActivity debug = launch(DebugActivity.class);
        debug.findViewById(R.id.cellServer).performClick();
        ViewGroup picker = (ViewGroup) dialog().findViewById(android.R.id.content);
        // The picker dialog's content holds the button bar at index 0 and the wheel at index 1.
        // The third view of the bar is tapped to confirm.
        ViewGroup content = (ViewGroup) picker.getChildAt(0);
        ((WheelView) content.getChildAt(1)).setCurrentItem(1);
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        // Wheel item 1, the second server, is saved under net_host.
        assertEquals("http://test.monitor-api.example", app().getSharedPreferences("ralveBex", 0).getString("net_host", ""));
        // its confirm button ends the process (System.exit) so that the new host takes effect
        assertEquals("退出APP", ((TextView) dialog().findViewById(R.id.tv_sure)).getText().toString());
    }

    @Test
    public void versionCellOffersTheUpdate() throws Exception {
        signIn("13800000002");
        SettingsActivity settings = launch(SettingsActivity.class);
        settings.findViewById(R.id.cl_version).performClick();
        // The version check answers later, so its dialog is awaited.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("V1.2.0", ((TextView) dialog().findViewById(R.id.tv_version)).getText().toString());
        dialog().findViewById(R.id.btn_update).performClick();
        // The started intent wraps the download intent under EXTRA_INTENT, as a chooser does; its
        // data must point to an .apk file.
        Intent download = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(download.getDataString().endsWith(".apk"));
        dialog().findViewById(R.id.tv_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mainOffersTheUpdateOnceADay() throws Exception {
        signIn("13800000002");
        launch(MainActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The first launch of the day shows the update dialog; it is dismissed so that a new one
        // would be noticed.
        dialog().dismiss();
        launch(MainActivity.class);
        // Thread.sleep throws at once if the interrupt flag is set, so the flag is cleared first.
        Thread.interrupted();
        Thread.sleep(1000);
        // After the pause, idle runs the queued work. A second offer on the same day would show a
        // new dialog, and the latest one would be showing.
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logSwitchFlipsTheServerStatus() throws Exception {
        signIn("13800000002");
        SettingsActivity settings = launch(SettingsActivity.class);
        ImageView notice = settings.findViewById(R.id.cb_notice);
        // The switch's image is set only once the log status has loaded, so the tap waits for it.
        waitUntil(() -> notice.getDrawable() != null);
        notice.performClick();
        // Robolectric's shadow tells which drawable resource the image was built from.
        waitUntil(() -> shadowOf(notice.getDrawable()).getCreatedFromResId() == R.drawable.ic_notice_open);
        // The server's logStatus must read 1 after the flip.
        assertEquals(1, call("app/employee/logStatus", session().getAccessToken(), "{}").get("data").getAsInt());
    }

    @Test
    public void chosenTextSizeRebuildsMainWithItsTheme() throws Exception {
        signIn("13800000002");
        MainActivity main = launch(MainActivity.class);
        ChangeTextSizeActivity change = launch(ChangeTextSizeActivity.class);
        ((ListView) change.findViewById(R.id.list_view)).performItemClick(null, 2, 2);
        change.findViewById(R.id.fl_back).performClick();
        runUntil(change::isFinishing);
        // MainActivity rebuilt itself on the event
        main = (MainActivity) AppManager.getInstance().getCurrentActivity();
        // The earlier main reference is stale after the rebuild, so the theme is read from the
        // current activity.
        TypedValue size = new TypedValue();
        main.getTheme().resolveAttribute(android.R.attr.textSize, size, true);
        assertEquals("18.0sp", size.coerceToString());
    }

    @Test
    public void tappingBackToTheStoredSizeKeepsIt() throws Exception {
        signIn("13800000002");
        ChangeTextSizeActivity change = launch(ChangeTextSizeActivity.class);
        ListView list = change.findViewById(R.id.list_view);
        list.performItemClick(null, 2, 2);
        // Tapping row 2 and then row 1 leaves the stored size at 1. The -1 default makes a missing
        // key fail the check.
        list.performItemClick(null, 1, 1);
        change.findViewById(R.id.fl_back).performClick();
        assertEquals(1, app().getSharedPreferences("ralveBex", 0).getInt("textSizeState", -1));
    }
}
