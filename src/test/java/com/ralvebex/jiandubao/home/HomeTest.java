/*
 * Drives MainActivity through Robolectric for several signed-in accounts and checks what the home
 * tab shows. The home helper signs in, launches the activity and blocks until the banner pager
 * holds one page, so each test starts from loaded home data. The tile helper reads a grid item's
 * bean through the adapter. The tests check tile count and order per account, and whether a banner
 * click starts WebViewActivity with its URL or starts nothing. With notifications disabled, they
 * also check that a dialog leads to the app's notification settings.
 */
package com.ralvebex.jiandubao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.SafeLayoutEntity;
import com.ralvebex.jiandubao.ui.activity.MainActivity;
import com.ralvebex.jiandubao.ui.activity.WebViewActivity;
import com.ralvebex.jiandubao.ui.activity.member.MemberDataMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home dashboard (banners, tiles by permission, the prompt to turn on notifications). */
public class HomeTest extends AppTestCase {

    private MainActivity home(String phone) throws Exception {
        signIn(phone);
        MainActivity main = launch(MainActivity.class);
        ViewPager banner = main.findViewById(R.id.view_pager);
        // A banner count of one is the signal that home data has arrived; the tile and
        // banner-child reads in the tests depend on it.
        waitUntil(() -> banner.getAdapter().getCount() == 1);
        return main;
    }

    private String tile(MainActivity main, int position) {
        // Reads the SafeLayoutEntity behind the adapter position, so it works for items whose
        // views have not been laid out.
        return ((SafeLayoutEntity) ((GridView) main.findViewById(R.id.gv_safe)).getAdapter().getItem(position)).title;
    }

    @Test
    public void personnelTileOpensThePersonnelHub() throws Exception {
        MainActivity main = home("13800000002");
        GridView grid = main.findViewById(R.id.gv_safe);
        // This account gets six tiles with 问题投诉 at index 5; the account in the next test gets
        // seven, with a different title at index 5.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("问题投诉", tile(main, 5));
        grid.getChildAt(0).findViewById(R.id.ll_item).performClick();
        assertEquals(MemberDataMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void managerAlsoGetsTheEpidemicNoticeTile() throws Exception {
        MainActivity main = home("13800000001");
        assertEquals(7, ((GridView) main.findViewById(R.id.gv_safe)).getAdapter().getCount());
        assertEquals("防疫通知", tile(main, 5));
    }

    @Test
    public void bannerWithLinkOpensItsPageAndOneWithoutDoesNothing() throws Exception {
        MainActivity main = home("13800000002");
        ((ViewPager) main.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        // This account's first banner has no link, so the click starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        // home signs in again and relaunches; main now points at the new activity, so
        // getNextStartedActivity reads that activity's queue, not the previous one's.
        main = home("13800000011");
        ((ViewPager) main.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://info.example/notice.html", page.getStringExtra("url"));
    }

    @Test
    public void promptsToTurnOnNotificationsWhenTheyAreOff() throws Exception {
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = home("13800000002");
        // Writes 0 under NOTIFICATION_DIALOG_SHOW in the ralveBex preferences before the tab
        // switch, since the dialog is expected only after the return to tab 0.
        app().getSharedPreferences("ralveBex", Context.MODE_PRIVATE).edit().putLong("NOTIFICATION_DIALOG_SHOW", 0).commit();
        // Leaving for tab 2 and coming back to tab 0 is the step after which the latest dialog is
        // read.
        main.onTabSelect(2);
        main.onTabSelect(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("为了更好的使用APP，请打开通知权限！", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Confirming must start the system notification settings screen for this package, checked
        // by both the action and EXTRA_APP_PACKAGE.
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
