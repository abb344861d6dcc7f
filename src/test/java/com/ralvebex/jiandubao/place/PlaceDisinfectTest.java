/*
 * Drives the place-disinfection screens end to end and checks their results. The checks run
 * against the server's copy of a record, fetched through record(), or against the local Realm
 * store, toasts and the started intents. Most tests sign in as INSPECTOR, who collects a record
 * and later passes a reply. Two sign in as CHARGER, who answers from the detail screen. The record
 * ids read from a detail intent's safeId extra, or fixture ids such as 1005, link the publish,
 * list, detail and reply screens. Each test uses one id for its whole flow.
 */
package com.ralvebex.jiandubao.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.ui.activity.place.DisinfectDetailActivity;
import com.ralvebex.jiandubao.ui.activity.place.PlaceDisinfectListActivity;
import com.ralvebex.jiandubao.ui.activity.place.PlaceDisinfectMainActivity;
import com.ralvebex.jiandubao.ui.activity.place.PublishDisinfectActivity;
import com.ralvebex.jiandubao.ui.activity.safe.ReplyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlaceDisinfectTest extends PlaceTestCase {
    /** The inspector collects a disinfection record with text, status and a responsible person. */
    @Test
    public void collectsAndSubmits() throws Exception {
        signInWithOss(INSPECTOR);
        PlaceDisinfectMainActivity main = launch(PlaceDisinfectMainActivity.class);
        // tapEntry builds each adapter row and taps the first one whose text matches exactly; it
        // throws an AssertionError if no row matches.
        tapEntry((GridView) main.findViewById(R.id.gv_layout), "场所消毒采证");
        PublishDisinfectActivity publish = next(main, PublishDisinfectActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("餐厅已消毒");
        // The level picker is opened before pick chooses a row; pick(1) is the second row, which
        // is stored on the server as level 2.
        publish.findViewById(R.id.ll_level).performClick();
        pick(1);
        // The person picked here is expected as the first entry of the record's chargerList.
        publish.findViewById(R.id.ll_duty).performClick();
        pickPerson(publish);
        // addPhoto taps the add cell at grid position 0 and feeds back one photo, so resourceList
        // must hold exactly one resource.
        addPhoto(publish);
        publish.findViewById(R.id.tv_submit).performClick();
        // The submit finishes the screen only after the upload. Reading the started intent before
        // that would miss the detail screen it opens.
        waitUntil(publish::isFinishing);
        // Robolectric records the started intent without launching it, so the detail screen is
        // only inspected through its extras here.
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(DisinfectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // safeId carries the new record's id, with 0 if the extra is absent. record() reads it
        // back through app/securityCheck/get and rethrows any failure as IllegalStateException.
        JsonObject record = record(detail.getLongExtra("safeId", 0));
        assertEquals("餐厅已消毒", record.get("content").getAsString());
        assertEquals(2, record.get("level").getAsInt());
        assertEquals(1, record.getAsJsonArray("resourceList").size());
        assertEquals("王强", record.getAsJsonArray("chargerList").get(0).getAsJsonObject().get("employeeName").getAsString());
    }

    /** A draft saved on the device is listed under 未发送, reopens filled in and is deleted from the list. */
    @Test
    public void savesDraftAndReopensIt() throws Exception {
        signInWithOss(INSPECTOR);
        PublishDisinfectActivity publish = launch(PublishDisinfectActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("走廊待消毒");
        publish.findViewById(R.id.ll_level).performClick();
        // pick(2) is the third level row; its label is the text that later finds the draft in the
        // list and fills tv_level on reopening.
        pick(2);
        // Saving keeps the record on the device instead of submitting it; the Realm count at the
        // end shows where it is held.
        publish.findViewById(R.id.tv_save).performClick();
        waitUntil(publish::isFinishing);
        PlaceDisinfectListActivity list = launch(PlaceDisinfectListActivity.class);
        find(list.findViewById(R.id.tab_layout), "未发送").performClick();
        // The unsent tab fills its rows later, so the row is only searched once its level label
        // has appeared.
        waitUntil(() -> find(list.findViewById(R.id.view_pager), "场所未消毒") != null);
        View row = find(list.findViewById(R.id.view_pager), "场所未消毒");
        while (row.getId() != R.id.ll_item) row = (View) row.getParent();
        row.performClick();
        PublishDisinfectActivity draft = next(list, PublishDisinfectActivity.class);
        // The draft's fields are filled after the screen starts, so the content is polled rather
        // than read at once.
        waitUntil(() -> ((EditText) draft.findViewById(R.id.et_content)).getText().toString().equals("走廊待消毒"));
        assertEquals("场所未消毒", ((TextView) draft.findViewById(R.id.tv_level)).getText().toString());
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        // confirm accepts the delete prompt; without it neither assertion below could pass.
        confirm();
        assertNull(find(list.findViewById(R.id.view_pager), "场所未消毒"));
        // An empty store shows the delete removes the saved SafeCheckedEntity, not just the list
        // row.
        assertEquals(0, session().getRealm().where(SafeCheckedEntity.class).findAll().size());
    }

    /** An empty form is refused with the app's own prompt. */
    @Test
    public void refusesEmptyFields() throws Exception {
        signInWithOss(INSPECTOR);
        PublishDisinfectActivity publish = launch(PublishDisinfectActivity.class);
        publish.findViewById(R.id.tv_submit).performClick();
        // Submitting with no text, photo or voice is refused with this toast.
        assertEquals("图片文字和语言至少要有一样", ShadowToast.getTextOfLatestToast());
        // The screen must stay open after the refusal.
        assertFalse(publish.isFinishing());
    }

    /** The sent records list the user's record, and the status filter narrows them. */
    @Test
    public void browsesSentRecords() throws Exception {
        signInWithOss(INSPECTOR);
        PlaceDisinfectListActivity list = launch(PlaceDisinfectListActivity.class);
        View pager = list.findViewById(R.id.view_pager);
        // XD0304001 is a sent record that the server lists for the inspector.
        waitUntil(() -> find(pager, "XD0304001") != null);
        pager.findViewById(R.id.ll_filter_status).performClick();
        // The status filter opens a popup whose content view is a ListView. tapEntry picks the
        // status from it by its label.
        tapEntry((ListView) shadowOf(app()).getLatestPopupWindow().getContentView(), "场所已全部消毒");
        // Under this status the list shows only its empty text. Filtering on the other status
        // brings the record back, so that status is the record's own.
        waitUntil(() -> find(pager, "暂无已发送的信息") != null);
        pager.findViewById(R.id.ll_filter_status).performClick();
        tapEntry((ListView) shadowOf(app()).getLatestPopupWindow().getContentView(), "场所已部分消毒");
        waitUntil(() -> find(pager, "XD0304001") != null);
        View row = find(pager, "XD0304001");
        while (row.getId() != R.id.ll_item) row = (View) row.getParent();
        row.performClick();
        DisinfectDetailActivity detail = next(list, DisinfectDetailActivity.class);
        // The detail's recycler view is searched for this text, which comes from the loaded
        // record.
        waitUntil(() -> find(detail.findViewById(R.id.recycler_view), "剩余区域今日下班前完成消毒") != null);
    }

    /** The inspector passes the responsible person's reply; the record is then approved on the server. */
    @Test
    public void confirmsReply() throws Exception {
        signInWithOss(INSPECTOR);
        // The detail is launched directly with the safeId extra that a list tap would otherwise
        // pass.
        DisinfectDetailActivity detail = launch(new Intent(app(), DisinfectDetailActivity.class).putExtra("safeId", 1005L), DisinfectDetailActivity.class);
        View replies = detail.findViewById(R.id.recycler_view);
        // tv_recall must be both present and shown, so a button that exists but is hidden does not
        // count.
        waitUntil(() -> replies.findViewById(R.id.tv_recall) != null && replies.findViewById(R.id.tv_recall).isShown());
        replies.findViewById(R.id.tv_recall).performClick();
        confirm();
        // After the confirm, the server's status must reach 2.
        waitUntil(() -> record(1005).get("status").getAsInt() == 2);
    }

    /** The responsible person replies to the record from its detail screen. */
    @Test
    public void replies() throws Exception {
        signInWithOss(CHARGER);
        DisinfectDetailActivity detail = launch(new Intent(app(), DisinfectDetailActivity.class).putExtra("safeId", 1005L), DisinfectDetailActivity.class);
        // The record number appearing shows the record has loaded before 回复 is tapped.
        waitUntil(() -> find(detail.findViewById(R.id.recycler_view), "XD0304001") != null);
        detail.findViewById(R.id.tv_reply).performClick();
        ReplyActivity reply = next(detail, ReplyActivity.class);
        ((EditText) reply.findViewById(R.id.et_content)).setText("已全部完成");
        reply.findViewById(R.id.tv_submit).performClick();
        // Any field of the server record may hold the reply text, so the whole JSON text is
        // searched.
        waitUntil(() -> record(1005).toString().contains("已全部完成"));
    }

    /** A tap on 回复 while the record has not loaded (here: it is gone from the server) opens nothing. */
    @Test
    public void replyTappedBeforeRecordLoads() throws Exception {
        signInWithOss(CHARGER);
        // The server has no record 9999; the detail screen reports that with this toast.
        DisinfectDetailActivity detail = launch(new Intent(app(), DisinfectDetailActivity.class).putExtra("safeId", 9999L), DisinfectDetailActivity.class);
        waitUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.tv_reply).performClick();
        // No next started activity means the reply tap opened nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

}
