/*
 * Opens the profile tab of MainActivity and follows its entries. The avatar tests go to
 * MyDataActivity and grant camera and storage permissions. They write a 40 by 40 PNG to the cache
 * and pass it to the album library's static result callback as the user's pick. The uploaded URL
 * is then compared with the server's profile and the loading view. Help and privacy are checked
 * through the url extra and the URL WebViewActivity loads; a launch without a URL must show the
 * error text instead of the web view.
 */
package com.ralvebex.jiandubao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.ui.activity.MainActivity;
import com.ralvebex.jiandubao.ui.activity.MyDataActivity;
import com.ralvebex.jiandubao.ui.activity.WebViewActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My profile and a new avatar; the help and privacy pages. */
public class ProfileTest extends AppTestCase {

    private MainActivity profile(String phone) throws Exception {
        signIn(phone);
        MainActivity main = launch(MainActivity.class);
        // Tab 2 is the profile tab; idle() runs before returning so the clicks in the tests find
        // the tab's views.
        main.onTabSelect(2);
        idle();
        return main;
    }

    @Test
    public void changeAvatar() throws Exception {
        MainActivity main = profile("13800000002");
        main.findViewById(R.id.cl_data).performClick();
        MyDataActivity screen = launch(shadowOf(main).getNextStartedActivity(), MyDataActivity.class);
        pickAvatar(screen);
        assertEquals(AlbumActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The upload and profile update finish asynchronously, so the test waits until the
        // session's avatar points under user-avatar/ on the test server.
        waitUntil(() -> session().getProfile().getAvatar().contains("/stub-media/user-avatar/102_"));
        String avatar = call("app/employee/me", session().getAccessToken(), "{}").getAsJsonObject("data").get("avatar").getAsString();
        assertEquals(avatar, session().getProfile().getAvatar());
        // A 200 from the avatar URL shows the file itself is stored, not just its address.
        assertEquals(200, ((HttpURLConnection) new URL(avatar).openConnection()).getResponseCode());
        // The ll_load overlay must be hidden once the upload succeeds.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_load).getVisibility());
    }

    /** An avatar upload that loses the network on the way says so and ends the wait. */
    @Test
    public void failedAvatarUploadSaysSo() throws Exception {
        MainActivity main = profile("13800000002");
        main.findViewById(R.id.cl_data).performClick();
        MyDataActivity screen = launch(shadowOf(main).getNextStartedActivity(), MyDataActivity.class);
        // The OSS config is fetched while the server is still up so it can be handed to the screen
        // after the stop.
        OssConfigResponse oss = new Gson().fromJson(call("system/oss/config", null, "{}").get("data"), OssConfigResponse.class);
        // With the server stopped, the pick leads to the connection error toast and the overlay is
        // hidden again.
        server().stop();
        pickAvatar(screen);
        View load = screen.findViewById(R.id.ll_load);
        waitUntil(() -> load.getVisibility() == View.GONE);
        assertEquals("连接服务器错误", toast());
        // the config arrives as if it came before the network went
        screen.showOssConfig(oss);
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, load.getVisibility());
    }

    private void pickAvatar(MyDataActivity screen) throws Exception {
        // Granted before the click so it goes on to the album screen rather than a permission
        // request, as changeAvatar asserts.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.ll_head).performClick();
        idle();
        File png = new File(app().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(png.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // sResult is the static callback the album screen calls with the picked files; calling it
        // directly delivers the pick without running AlbumActivity.
        AlbumActivity.sResult.onAction(result);
    }

    @Test
    public void helpAndPrivacyPagesOpen() throws Exception {
        MainActivity main = profile("13800000002");
        main.findViewById(R.id.cl_question).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        // Both clicks come before any launch; getNextStartedActivity pops intents in start order,
        // so help and privacy are read one after the other.
        main.findViewById(R.id.cl_privacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        // Only the privacy intent is launched; the help intent is checked by its url extra alone.
        WebView page = launch(privacy, WebViewActivity.class).findViewById(R.id.web_view);
        assertEquals("http://info.example/help-center.html", help.getStringExtra("url"));
        assertEquals("http://info.example/privatePrivacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pageWithoutUrlShowsTheErrorText() {
        // Launched with no url extra at all.
        WebViewActivity screen = launch(WebViewActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.web_view).getVisibility());
        assertTrue(screen.findViewById(R.id.tv_error).isShown());
    }
}
