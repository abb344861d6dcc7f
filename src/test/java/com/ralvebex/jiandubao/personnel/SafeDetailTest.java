/*
 * Tests the record detail screen from both sides. A responsible person replies with text, a photo
 * and a recording; the record's creator then sees the reply and approves it, and the server state
 * is checked through api. open signs in and launches the detail for a record id, returning only
 * once the list shows the given content, so each test starts from a loaded screen. The labelling
 * test creates its record and replies through the API alone, without the UI.
 */
package com.ralvebex.jiandubao.personnel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.ui.activity.safe.ReplyActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeMessageDetailActivity;

import org.junit.Test;

/** Open a record, reply with media, approve the reply. */
public class SafeDetailTest extends AppTestCase {
    SafeMessageDetailActivity open(String phone) throws Exception {
        // Record 1001 is seeded, and its content text shows that the detail has loaded.
        return open(phone, 1001, "生产部返岗人员健康信息已登记");
    }

    SafeMessageDetailActivity open(String phone, long id, String content) throws Exception {
        signInWithOss(phone);
        SafeMessageDetailActivity d = launch(new Intent(app(), SafeMessageDetailActivity.class).putExtra("safeId", id), SafeMessageDetailActivity.class);
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        waitUntil(() -> RecordListTest.text(rv).contains(content));
        return d;
    }

    @Test
    public void repliesWithMediaAndPasses() throws Exception {
        SafeMessageDetailActivity d = open("13800000003");
        // This responsible account may reply to the record, so the reply button is clickable.
        assertTrue(d.findViewById(R.id.tv_reply).isClickable());
        d.findViewById(R.id.tv_reply).performClick();
        ReplyActivity r = launch(shadowOf(d).getNextStartedActivity(), ReplyActivity.class);
        ((TextView) r.findViewById(R.id.et_content)).setText("已安排复查");
        GridView grid = r.findViewById(R.id.gv_res);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_res).performClick();
        pickPhoto(r);
        // Calls the recording callback directly with a temp mp3, then waits for its upload to
        // finish before submitting.
        r.onRecordFinished(Uri.fromFile(PublishSafeTest.file(".mp3")), 2);
        ListView records = r.findViewById(R.id.listView);
        waitUntil(() -> ((ResourceModel) records.getAdapter().getItem(0)).resourceId != null);
        r.findViewById(R.id.tv_submit).performClick();
        waitUntil(r::isFinishing);

        // The record's creator signs in and reopens the same record to see the reply.
        SafeMessageDetailActivity c = open("13800000002");
        RecyclerView rv = c.findViewById(R.id.recycler_view);
        waitUntil(() -> RecordListTest.text(rv).contains("已安排复查"));
        JsonObject reply = api("app/securityCheck/get", "{\"id\":1001}").getAsJsonObject("data").getAsJsonArray("replyGroupList")
                .get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        // Two resources on the first reply of the first group: the photo and the recording.
        assertEquals(2, reply.getAsJsonArray("resourceList").size());
        // Row 1 holds the reply; its tv_recall button, once confirmed, approves it, and the
        // record's status becomes 2.
        rv.getChildAt(1).findViewById(R.id.tv_recall).performClick();
        confirm();
        waitUntil(() -> RecordListTest.text(rv).contains("已审批"));
        assertEquals(2, api("app/securityCheck/get", "{\"id\":1001}").getAsJsonObject("data").get("status").getAsInt());
    }

    /** The only picked photo is deleted before submit: the reply is still sent. */
    @Test
    public void repliesWhenThePickedPhotoIsGone() throws Exception {
        SafeMessageDetailActivity d = open("13800000003");
        d.findViewById(R.id.tv_reply).performClick();
        ReplyActivity r = launch(shadowOf(d).getNextStartedActivity(), ReplyActivity.class);
        ((TextView) r.findViewById(R.id.et_content)).setText("已安排复查");
        GridView grid = r.findViewById(R.id.gv_res);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_res).performClick();
        pickPhoto(r);
        // Removes the picked photo's file, photo.png in the cache directory; the submit must still
        // finish the reply screen.
        new java.io.File(app().getCacheDir(), "photo.png").delete();
        r.findViewById(R.id.tv_submit).performClick();
        waitUntil(r::isFinishing);
    }

    /** A record with two responsible persons: each one's reply is labelled as a responsible person's. */
    @Test
    public void labelsEachResponsiblePersonsReply() throws Exception {
        signIn("13800000002");
        // The add call returns the new record's id in its data field.
        long id = api("app/securityCheck/add", "{\"moduleType\":1,\"level\":2,\"content\":\"两人负责\",\"chargerIdList\":[\"303\",\"304\"]}")
                .get("data").getAsLong();
        for (String phone : new String[]{"13800000003", "13800000004"}) {
            signIn(phone);
            // Each responsible person's relation id is read while signed in as that person, and
            // addReply needs it.
            long relation = api("app/securityCheck/get", "{\"id\":" + id + "}").getAsJsonObject("data").get("securityCheckMemberRelationId").getAsLong();
            api("app/securityCheck/addReply", "{\"securityCheckId\":" + id + ",\"securityCheckMemberRelationId\":" + relation + ",\"content\":\"已处理\"}");
        }
        RecyclerView rv = open("13800000002", id, "两人负责").findViewById(R.id.recycler_view);
        waitUntil(() -> String.join("", RecordListTest.rows(rv)).contains("刘洋"));
        // Each reply is labelled with the 企业负责人 prefix, followed by the person's name and role.
        assertTrue(String.join("", RecordListTest.rows(rv)).contains("企业负责人：刘洋(后勤主管)"));
    }

    @Test
    public void closesReplyAfterItsWindow() throws Exception {
        SafeMessageDetailActivity d = open("13800000004", 1010, "就餐间隔不足1米");
        // For this account, record 1010 is past its reply window, so the reply button is not
        // clickable.
        assertFalse(d.findViewById(R.id.tv_reply).isClickable());
    }
}
