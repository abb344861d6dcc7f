package com.ralvebex.jiandubao.place;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.AppTestCase;

/** Helpers of the place tests: records as the server holds them, and taps on the app's views. */
abstract class PlaceTestCase extends AppTestCase {
    static final String INSPECTOR = "13800000002", CHARGER = "13800000003", MANAGER = "13800000001";

    /** A securityCheck record as the server holds it. */
    JsonObject record(long id) {
        try {
            return api("app/securityCheck/get", "{\"id\":" + id + "}").getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a photo through the grid's add cell, as the camera screen hands it back. */
    void addPhoto(Activity publish) throws Exception {
        GridView grid = publish.findViewById(R.id.gv_res);
        grid.getChildAt(0).findViewById(R.id.iv_res).performClick();
        pickPhoto(publish);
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
}
