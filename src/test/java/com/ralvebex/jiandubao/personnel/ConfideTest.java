/*
 * Covers both ends of a personnel-change report. A publisher fills the form, adds a receiver and a
 * photo, and submits it; the test then reads the stored report back from the stub server's detail
 * endpoint. A receiver opens a seeded report from the list and confirms it. Each screen is
 * launched by hand from the Intent its caller started, and assertions go through api so they check
 * server state as well as the screen.
 */
package com.ralvebex.jiandubao.personnel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.safe.PublishSafeConfideActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeConfideDetailActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeConfideListActivity;

import org.junit.Test;

/** Publish a personnel-change report; list reports, open one, confirm receipt. */
public class ConfideTest extends AppTestCase {
    @Test
    public void publishesReportWithPhoto() throws Exception {
        signInWithOss("13800000002");
        // Granting these up front keeps the camera, storage and recording steps from stopping at a
        // permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK);
        SafeConfideListActivity list = launch(SafeConfideListActivity.class);
        list.findViewById(R.id.btn_safe).performClick();
        PublishSafeConfideActivity p = launch(shadowOf(list).getNextStartedActivity(), PublishSafeConfideActivity.class);
        ((TextView) p.findViewById(R.id.et_confide_title)).setText("办公室人员变动通报");
        ((TextView) p.findViewById(R.id.et_in_num)).setText("20");
        ((TextView) p.findViewById(R.id.et_out_num)).setText("3");
        // The total is derived from the two counts typed above: 20 in plus 3 out gives 23.
        assertEquals("23", ((TextView) p.findViewById(R.id.tv_total_num)).getText().toString());
        p.findViewById(R.id.ll_require).performClick();
        pick(0);
        p.findViewById(R.id.ll_safe_person).performClick();
        pickPerson(p);
        GridView grid = p.findViewById(R.id.gv_res);
        // Cell 0 of the resource grid is built straight from the adapter, and clicking its image
        // starts adding a photo.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_res).performClick();
        pickPhoto(p);
        p.findViewById(R.id.tv_submit).performClick();
        waitUntil(p::isFinishing);
        Intent detail = shadowOf(p).getNextStartedActivity();
        assertEquals(SafeConfideDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The new report's id comes from the detail Intent's "confideId" extra; if that extra is
        // missing, 0 is sent as the id.
        JsonObject d = api("app/security-promise/detail", "{\"securityPromiseId\":" + detail.getLongExtra("confideId", 0) + "}").getAsJsonObject("data");
        assertEquals("办公室人员变动通报", d.get("title").getAsString());
        assertEquals("张伟", d.getAsJsonArray("receivers").get(0).getAsJsonObject().get("memberName").getAsString());
        JsonObject detailModel = d.getAsJsonObject("securityPromiseDetail");
        assertEquals(23, detailModel.getAsJsonObject("realtimeCompanyInfoParam").get("totalNum").getAsInt());
        // One resource: the single photo added above.
        assertEquals(1, detailModel.getAsJsonArray("resources").size());
    }

    @Test
    public void confirmsReceipt() throws Exception {
        signInWithOss("13800000003");
        SafeConfideListActivity list = launch(SafeConfideListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> RecordListTest.text(rv).contains("生产部人员变动通报"));
        rv.getChildAt(0).findViewById(R.id.ll_item).performClick();
        SafeConfideDetailActivity d = launch(shadowOf(list).getNextStartedActivity(), SafeConfideDetailActivity.class);
        RecyclerView detail = d.findViewById(R.id.recyclerview);
        // "108 人" comes from the seeded report; waiting on it makes sure the detail has loaded
        // before the reply button is checked.
        waitUntil(() -> RecordListTest.text(detail).contains("108 人"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_reply).getVisibility());
        d.findViewById(R.id.tv_reply).performClick();
        confirm();
        waitUntil(() -> d.findViewById(R.id.tv_reply).getVisibility() == View.GONE);
        JsonObject me = api("app/security-promise/detail", "{\"securityPromiseId\":2001}").getAsJsonObject("data")
                .getAsJsonArray("receivers").get(0).getAsJsonObject();
        assertEquals("王强", me.get("memberName").getAsString());
        // Status 2 on the receiver entry of seeded report 2001 is the server's record of this
        // confirmation.
        assertEquals(2, me.get("status").getAsInt());
    }
}
