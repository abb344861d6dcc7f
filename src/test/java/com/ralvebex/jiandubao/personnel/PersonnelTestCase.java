package com.ralvebex.jiandubao.personnel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.ui.activity.safe.DutyListActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Personnel tests: sign in as the splash screen leaves the app (OSS settings loaded); helpers for pickers and prompts. */
abstract class PersonnelTestCase extends AppTestCase {
    void signInWithOss(String phone) throws Exception {
        signIn(phone);
        session().setOssConfig(new Gson().fromJson(call("system/oss/config", null, "{}").get("data"), OssConfigResponse.class));
    }

    JsonObject api(String path, String json) throws Exception {
        return call(path, session().getAccessToken(), json);
    }

    /** The latest toast, with the app's one-toast-in-3-s throttle reset for the next one. */
    String toast() throws Exception {
        java.lang.reflect.Field f = session().getClass().getDeclaredField("lastToastTime");
        f.setAccessible(true);
        f.setLong(session(), 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the alert dialog shown last (a loading dialog may have opened after it). */
    static void confirm() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.tv_sure) != null) {
                shown.get(i).findViewById(R.id.tv_sure).performClick();
                idle();
                return;
            }
        }
    }

    /** Chooses row index of the open option picker and confirms it. */
    static void pick(int index) {
        ViewGroup box = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) box.getChildAt(0);
        ((WheelView) content.getChildAt(1)).setCurrentItem(index);
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        idle();
    }

    /** Runs the person picker the activity opened: ticks the first row and confirms. */
    void pickFirstPerson(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        DutyListActivity d = launch(intent, DutyListActivity.class);
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.iv_check) != null);
        rv.getChildAt(0).findViewById(R.id.iv_check).performClick();
        d.findViewById(R.id.btn_submit).performClick();
        shadowOf(caller).receiveResult(intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
    }
}
