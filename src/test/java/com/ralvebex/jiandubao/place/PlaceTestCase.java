package com.ralvebex.jiandubao.place;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Button;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.ralvebex.jiandubao.R;
import com.yanzhenjie.album.AlbumFile;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.bean.OssConfigResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the place tests: a signed-in session as the splash leaves it, and taps on the app's views. */
abstract class PlaceTestCase extends AppTestCase {
    static final String INSPECTOR = "13800000002", CHARGER = "13800000003", MANAGER = "13800000001";

    void signInWithOss(String phone) throws Exception {
        signIn(phone);
        session().setOssConfig(new Gson().fromJson(call("system/oss/config", null, "{}").get("data"), OssConfigResponse.class));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
    }

    /** A securityCheck record as the server holds it. */
    JsonObject record(long id) {
        try {
            return call("app/securityCheck/get", session().getAccessToken(), "{\"id\":" + id + "}").getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the screen the given one started last. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch(intent, type);
    }

    /** Adds a photo through the grid's add cell, as the camera screen hands it back. */
    void addPhoto(Activity publish) throws Exception {
        File photo = new File(app().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        AlbumFile file = new AlbumFile();
        file.setPath(photo.getPath());
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        GridView grid = publish.findViewById(R.id.gv_res);
        grid.getChildAt(0).findViewById(R.id.iv_res).performClick();
        Intent camera = shadowOf(publish).peekNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", new ArrayList<>(Arrays.asList(file))));
    }

    /** Taps the entry of an AdapterView (the hub grids) whose text is title. */
    static void tapEntry(AdapterView<?> grid, String title) {
        for (int i = 0; i < grid.getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            if (find(row, title) != null) {
                grid.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /** The first view under root whose text is text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the option at index in the picker dialog shown last and confirms it. */
    static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(root, WheelView.class).setCurrentItem(index);
        ((ViewGroup) first(root, Button.class).getParent()).getChildAt(2).performClick();
        idle();
    }

    /** Confirms the alert dialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.ralvebex.jiandubao.R.id.tv_sure).performClick();
        idle();
    }

    static <T> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
