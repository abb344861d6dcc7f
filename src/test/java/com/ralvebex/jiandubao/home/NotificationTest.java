/*
 * Checks the push path from server record to screen. The test gets a real access token through the
 * SMS-code login, creates records through the API, and hands a payload to PushManager. It then
 * runs the service intent that results by hand. Results are read from the system notification
 * list, the unread marker on MainActivity and the Realm table of NotificationEntity rows. A second
 * test goes from the marker to NotificationActivity and on to DisinfectDetailActivity. A third
 * stops the server before the list opens and expects the connection error toast.
 */
package com.ralvebex.jiandubao.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.dbentity.NotificationEntity;
import com.ralvebex.jiandubao.ui.activity.MainActivity;
import com.ralvebex.jiandubao.ui.activity.NotificationActivity;
import com.ralvebex.jiandubao.ui.activity.place.DisinfectDetailActivity;
import com.ralvebex.jiandubao.ui.adapter.NotificationAdapter;
import com.ralvebex.jiandubao.ui.service.AppGTIntentService;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A push shows a system notification and the unread marker; reading opens the record. */
public class NotificationTest extends AppTestCase {

    private String token(String phone) throws Exception {
        // Asks for a login code first; server().lastCode can only supply it to the token request
        // after this call.
        call("public/login/code/" + phone, null, "{}");
        // The token is taken from data.access_token of the answer and passed as the token argument
        // of later calls.
        return call("oauth/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=sms&scope=all&username="
                + phone + "&code=" + server().lastCode(phone) + "&sid=", null, "{}").getAsJsonObject("data").get("access_token").getAsString();
    }

    @Test
    public void pushShowsNotificationAndUnreadMarker() throws Exception {
        signIn("13800000004");
        MainActivity main = launch(MainActivity.class);
        ViewPager banner = main.findViewById(R.id.view_pager);
        waitUntil(() -> banner.getAdapter().getCount() == 1);
        View unread = main.findViewById(R.id.unread_view);
        // The marker starts hidden for this account, so the VISIBLE wait further down shows the
        // push turned it on.
        assertEquals(View.GONE, unread.getVisibility());

        String inspector = token("13800000002");
        // The record is created before the push is handled, so the list fetched while handling it
        // already holds this content.
        call("app/securityCheck/add", inspector, "{\"moduleType\":3,\"content\":\"车间已消毒\",\"chargerIdList\":[\"304\"]}");
        PushManager.getInstance().sendPayload(app(), "车间已消毒".getBytes(StandardCharsets.UTF_8));
        // sendPayload ends in a started service intent that Robolectric does not run, so the test
        // builds AppGTIntentService from it and calls handleIntent itself.
        Intent push = shadowOf(app()).getNextStartedService();
        Robolectric.buildIntentService(AppGTIntentService.class, push).create().handleIntent();

        waitUntil(() -> unread.getVisibility() == View.VISIBLE);
        // get(0) is the first posted notification; its content text must be the record's content.
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("车间已消毒", shadowOf(shown).getContentText());

        // A second push fetches the list again: the first notification is stored once, beside the new one.
        call("app/securityCheck/add", inspector, "{\"moduleType\":3,\"content\":\"食堂已消毒\",\"chargerIdList\":[\"304\"]}");
        // Reuses the first push intent. The test waits for at least two rows and then asserts
        // exactly two, which catches an extra copy arriving with the second row.
        Robolectric.buildIntentService(AppGTIntentService.class, push).create().handleIntent();
        waitUntil(() -> session().getRealm().where(NotificationEntity.class).findAll().size() >= 2);
        assertEquals(2, session().getRealm().where(NotificationEntity.class).findAll().size());
    }

    @Test
    public void readingANotificationOpensItsRecord() throws Exception {
        // This account already has an unread notification, so the marker turns visible without any
        // push.
        signIn("13800000003");
        MainActivity main = launch(MainActivity.class);
        View unread = main.findViewById(R.id.unread_view);
        waitUntil(() -> unread.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_right).performClick();
        // The marker is hidden at once on the click, before the list screen is launched.
        assertEquals(View.GONE, unread.getVisibility());

        NotificationActivity screen = launch(shadowOf(main).getNextStartedActivity(), NotificationActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for both one item in the adapter and one laid-out child, so getChildAt(0) below
        // returns the row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // Opening the list must mark it read on the server. The test polls app/push/list with the
        // session token until data.count is 0. A failed call is rethrown unchecked because the
        // lambda cannot throw checked exceptions.
        waitUntil(() -> {
            try {
                return call("app/push/list", session().getAccessToken(), "{}").getAsJsonObject("data").get("count").getAsInt() == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        list.getChildAt(0).findViewById(R.id.ll_notification).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DisinfectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The record id must arrive as the long extra safeId; 0 is what getLongExtra returns when
        // it is absent.
        assertEquals(1005L, detail.getLongExtra("safeId", 0));
        // The opened notification is dropped from the adapter after the click.
        waitUntil(() -> ((NotificationAdapter) list.getAdapter()).getDataSize() == 0);
        DisinfectDetailActivity record = launch(detail, DisinfectDetailActivity.class);
        waitUntil(() -> record.findViewById(R.id.tv_content) != null
                && "生产车间部分区域已消毒".contentEquals(((TextView) record.findViewById(R.id.tv_content)).getText()));
        // Afterwards no stored NotificationEntity has valid equal to 0.
        assertEquals(0, session().getRealm().where(NotificationEntity.class).equalTo("valid", 0).findAll().size());
    }

    /** Opening the list while the server can't be reached says so. */
    @Test
    public void markingReadWithoutTheServerSaysSo() throws Exception {
        signIn("13800000003");
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.unread_view).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_right).performClick();
        // The server stops after the click but before NotificationActivity is launched, so the
        // request the list screen makes fails and shows the connection error toast.
        server().stop();
        launch(shadowOf(main).getNextStartedActivity(), NotificationActivity.class);
        waitUntil(() -> "连接服务器错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
