/*
 * Each test signs in with phone 13800000007, opens the question-and-complaint hub and taps its
 * first tile to reach the publish screen, which is kept in a field. chooseInspector picks the
 * inspector by either of the picker's two routes. Because the screens are launched one by one, the
 * picker's result reaches the publish screen only through receiveResult. The tests then send a
 * complaint and check its validation toasts, send one whose photo file was deleted, or save a
 * draft and reopen it from the record screen's second page.
 */
package com.ralvebex.jiandubao.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.jw.ComplaintDetailActivity;
import com.ralvebex.jiandubao.ui.activity.jw.ComplaintRecordActivity;
import com.ralvebex.jiandubao.ui.activity.jw.JiWeiListActivity;
import com.ralvebex.jiandubao.ui.activity.jw.PublishComplaintActivity;
import com.ralvebex.jiandubao.ui.activity.jw.QuestionComplaintActivity;
import com.ralvebex.jiandubao.ui.activity.jw.SearchJiWeiActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An employee files a complaint with a photo to the discipline inspector, or keeps it as a draft. */
public class PublishComplaintTest extends AppTestCase {
    private PublishComplaintActivity publish;

    @Before
    public void openPublishScreen() throws Exception {
        signInWithOss("13800000007");
        QuestionComplaintActivity hub = launch(QuestionComplaintActivity.class);
        AdapterView<?> tiles = hub.findViewById(R.id.gv_layout);
        tiles.performItemClick(null, 0, 0); // 问题投诉
        publish = launch(shadowOf(hub).getNextStartedActivity(), PublishComplaintActivity.class);
    }

    /** Picks the inspector on the list screen, or through its search screen, and hands the choice back. */
    private void chooseInspector(boolean search) {
        publish.findViewById(R.id.ll_duty).performClick();
        // Kept so receiveResult can later pair the returned result with the request it answers.
        Intent toList = shadowOf(publish).getNextStartedActivity();
        JiWeiListActivity list = launch(toList, JiWeiListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_recyclerview_content);
        // Waits for the single inspector row before either route is taken.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        Activity chooser = list;
        if (search) {
            list.findViewById(R.id.et_search).performClick();
            SearchJiWeiActivity searchScreen = launch(shadowOf(list).getNextStartedActivity(), SearchJiWeiActivity.class);
            EditText key = searchScreen.findViewById(R.id.et_search);
            key.setText("陈");
            // Fires the search as the keyboard's search key would; the key 陈 is expected to match
            // the one inspector.
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView found = searchScreen.findViewById(R.id.rv_recyclerview_content);
            waitUntil(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
            // On the search screen, tapping the check mark alone finishes it with a result. The
            // list route needs the extra fl_right tap below.
            found.getChildAt(0).findViewById(R.id.iv_check).performClick();
            chooser = searchScreen;
        } else {
            // The row's view must exist and be laid out before it can be clicked, which the item
            // count alone does not guarantee.
            waitUntil(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.iv_check) != null);
            rows.getChildAt(0).findViewById(R.id.iv_check).performClick();
            list.findViewById(R.id.fl_right).performClick();
        }
        // Both routes must finish the chooser, which sets the result code and intent handed back
        // on the next line.
        assertTrue(chooser.isFinishing());
        shadowOf(publish).receiveResult(toList, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The chosen name appearing in tv_duty proves the result reached the publish screen.
        assertEquals("陈静", ((TextView) publish.findViewById(R.id.tv_duty)).getText().toString());
    }

    @Test
    public void filesAComplaintWithAPhoto() throws Exception {
        // Sending with no content gives the content-required toast. Sending with text but no
        // inspector gives the choose-recipient toast.
        publish.findViewById(R.id.tv_send).performClick();
        assertEquals("图片文字和语言至少要有一样", ShadowToast.getTextOfLatestToast());
        ((TextView) publish.findViewById(R.id.et_content)).setText("食堂卫生差");
        // Clears any pending interrupt flag so the sleep below does not throw InterruptedException
        // at once.
        Thread.interrupted();
        Thread.sleep(3100); // the app shows one toast in 3 s
        publish.findViewById(R.id.tv_send).performClick();
        assertEquals("请选择发送到人员", ShadowToast.getTextOfLatestToast());
        chooseInspector(true);

        ViewGroup grid = publish.findViewById(R.id.gv_media);
        // The first cell of the media grid is tapped to add media, and pickPhoto then supplies the
        // image.
        grid.getChildAt(0).findViewById(R.id.iv_res).performClick();
        pickPhoto(publish);

        publish.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> publish.isFinishing());
        // Publishing starts the detail screen, whose safeId extra is the new complaint's id. The
        // server copy is read by that id to check the content, the recipient and the one attached
        // resource.
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(ComplaintDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject sent = call("app/securityCheck/get", session().getAccessToken(),
                "{\"id\":" + detail.getLongExtra("safeId", 0) + ",\"moduleType\":7}").getAsJsonObject("data");
        assertEquals("食堂卫生差", sent.get("content").getAsString());
        assertEquals("陈静", sent.getAsJsonArray("chargerList").get(0).getAsJsonObject().get("employeeName").getAsString());
        assertEquals(1, sent.getAsJsonArray("resourceList").size());
    }

    @Test
    public void filesAComplaintWhosePhotoIsGoneFromDisk() throws Exception {
        ((TextView) publish.findViewById(R.id.et_content)).setText("食堂卫生差");
        chooseInspector(false);
        ((ViewGroup) publish.findViewById(R.id.gv_media)).getChildAt(0).findViewById(R.id.iv_res).performClick();
        pickPhoto(publish);
        // The cached photo.png must exist after picking, since the assertion needs delete to
        // succeed. Removing it checks that sending still finishes the screen when the file is
        // gone.
        assertTrue(new File(app().getCacheDir(), "photo.png").delete());
        publish.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> publish.isFinishing());
    }

    @Test
    public void keepsADraftAndReopensIt() throws Exception {
        ((TextView) publish.findViewById(R.id.et_content)).setText("班车过于拥挤");
        chooseInspector(false);
        // Saving a draft finishes the screen and starts the record screen, whose second fragment
        // holds the drafts list.
        publish.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> publish.isFinishing());
        ComplaintRecordActivity records = launch(shadowOf(publish).getNextStartedActivity(), ComplaintRecordActivity.class);
        RecyclerView drafts = records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        // Waits until the draft row is bound, since its ll_item cannot be clicked before layout.
        waitUntil(() -> drafts.getChildCount() == 1 && drafts.getChildAt(0).findViewById(R.id.ll_item) != null);
        drafts.getChildAt(0).findViewById(R.id.ll_item).performClick();
        PublishComplaintActivity reopened = launch(shadowOf(records).getNextStartedActivity(), PublishComplaintActivity.class);
        // Lets the reopened screen restore the draft before its fields are read.
        idle();
        assertEquals("班车过于拥挤", ((TextView) reopened.findViewById(R.id.et_content)).getText().toString());
        assertEquals("陈静", ((TextView) reopened.findViewById(R.id.tv_duty)).getText().toString());
    }
}
