/*
 * Drives the protection-record screens end to end, for work records (module 4) and meal records
 * (module 5). The same publish and detail screens serve both, told apart by the hub that opens
 * them or by a moduleType extra, and shown by the title. Each test checks the server's copy
 * through record(), the list and detail rows, or toasts. The last test switches sign-in from
 * CHARGER to INSPECTOR in one run: the charger replies and the inspector passes the reply.
 */
package com.ralvebex.jiandubao.place;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.place.FoodPlaceMainActivity;
import com.ralvebex.jiandubao.ui.activity.place.FoodProtectionListActivity;
import com.ralvebex.jiandubao.ui.activity.place.ProtectionDetailActivity;
import com.ralvebex.jiandubao.ui.activity.place.PublishProtectionActivity;
import com.ralvebex.jiandubao.ui.activity.place.WorkPlaceMainActivity;
import com.ralvebex.jiandubao.ui.activity.place.WorkProtectionListActivity;
import com.ralvebex.jiandubao.ui.activity.safe.ReplyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProtectionTest extends PlaceTestCase {
    /** The inspector collects a work protection record (module 4) with a result and a responsible person. */
    @Test
    public void collectsWorkRecord() throws Exception {
        signInWithOss(INSPECTOR);
        WorkPlaceMainActivity main = launch(WorkPlaceMainActivity.class);
        // The work hub's grid entry must open the shared publish screen; its title shows which
        // module it received.
        tapEntry((GridView) main.findViewById(R.id.gv_layout), "工作防护采证");
        PublishProtectionActivity publish = next(main, PublishProtectionActivity.class);
        assertEquals("工作防护采证", ((TextView) publish.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_content)).setText("工位间隔已拉开");
        publish.findViewById(R.id.ll_level).performClick();
        // As in the disinfection flow, pick(1) is the second level row, stored as level 2.
        pick(1);
        publish.findViewById(R.id.ll_duty).performClick();
        pickPerson(publish);
        // No photo is added; text and a responsible person are enough for this submit to go
        // through.
        publish.findViewById(R.id.tv_submit).performClick();
        waitUntil(publish::isFinishing);
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(ProtectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject record = record(detail.getLongExtra("safeId", 0));
        assertEquals("工位间隔已拉开", record.get("content").getAsString());
        assertEquals(2, record.get("level").getAsInt());
        // The detail is launched from the very intent publish started, so it gets the same safeId.
        // For level 2 it must show this label.
        ProtectionDetailActivity screen = launch(detail, ProtectionDetailActivity.class);
        waitUntil(() -> find(screen.findViewById(R.id.recycler_view), "防护措施存在隐患") != null);
    }

    /** A meal protection draft (module 5) is listed under 未发送 and reopens filled in. */
    @Test
    public void savesMealDraftAndReopensIt() throws Exception {
        signInWithOss(INSPECTOR);
        FoodPlaceMainActivity main = launch(FoodPlaceMainActivity.class);
        // The meal hub opens the same publish screen, titled for meals.
        tapEntry((GridView) main.findViewById(R.id.gv_layout), "用餐防护采证");
        PublishProtectionActivity publish = next(main, PublishProtectionActivity.class);
        assertEquals("用餐防护采证", ((TextView) publish.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_content)).setText("餐桌未加隔板");
        publish.findViewById(R.id.ll_level).performClick();
        // pick(2) is the third level row, whose label later finds the draft in the unsent tab.
        pick(2);
        publish.findViewById(R.id.tv_save).performClick();
        waitUntil(publish::isFinishing);
        FoodProtectionListActivity list = launch(FoodProtectionListActivity.class);
        find(list.findViewById(R.id.tab_layout), "未发送").performClick();
        waitUntil(() -> find(list.findViewById(R.id.view_pager), "防护措施不到位") != null);
        View row = find(list.findViewById(R.id.view_pager), "防护措施不到位");
        while (row.getId() != R.id.ll_item) row = (View) row.getParent();
        row.performClick();
        PublishProtectionActivity draft = next(list, PublishProtectionActivity.class);
        // The draft's content is filled in after the screen starts, so it is polled.
        waitUntil(() -> ((EditText) draft.findViewById(R.id.et_content)).getText().toString().equals("餐桌未加隔板"));
    }

    /** A record without a responsible person is refused with the app's own prompt. */
    @Test
    public void refusesWithoutResponsiblePerson() throws Exception {
        signInWithOss(INSPECTOR);
        // moduleType 4 is passed as the work hub would pass it. Content is filled in, so the
        // refusal comes from the missing responsible person.
        PublishProtectionActivity publish = launch(new Intent(app(), PublishProtectionActivity.class).putExtra("moduleType", 4), PublishProtectionActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("工位间隔已拉开");
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择整改责任人", ShadowToast.getTextOfLatestToast());
    }

    /** The sent work and meal records list the user's records and open their detail. */
    @Test
    public void browsesSentRecords() throws Exception {
        signInWithOss(INSPECTOR);
        // Each list shows its own module's sent records; the meal list must show its fixture
        // record before the work list is checked.
        FoodProtectionListActivity meals = launch(FoodProtectionListActivity.class);
        waitUntil(() -> find(meals.findViewById(R.id.view_pager), "YC0305001") != null);
        WorkProtectionListActivity list = launch(WorkProtectionListActivity.class);
        waitUntil(() -> find(list.findViewById(R.id.view_pager), "GZ0305001") != null);
        View row = find(list.findViewById(R.id.view_pager), "GZ0305001");
        while (row.getId() != R.id.ll_item) row = (View) row.getParent();
        row.performClick();
        ProtectionDetailActivity detail = next(list, ProtectionDetailActivity.class);
        waitUntil(() -> find(detail.findViewById(R.id.recycler_view), "工作区防护措施到位") != null);
    }

    /** The responsible person replies, then the inspector passes the reply and the record is approved. */
    @Test
    public void repliesAndConfirms() throws Exception {
        signInWithOss(CHARGER);
        // One intent serves both roles, so the charger and then the inspector open the same record
        // 1007 as a work record.
        Intent open = new Intent(app(), ProtectionDetailActivity.class).putExtra("safeId", 1007L).putExtra("moduleType", 4);
        ProtectionDetailActivity detail = launch(open, ProtectionDetailActivity.class);
        waitUntil(() -> find(detail.findViewById(R.id.recycler_view), "工作区防护措施到位") != null);
        detail.findViewById(R.id.tv_reply).performClick();
        ReplyActivity reply = next(detail, ReplyActivity.class);
        ((EditText) reply.findViewById(R.id.et_content)).setText("口罩已补发");
        reply.findViewById(R.id.tv_submit).performClick();
        // The reply must reach the server before the sign-in changes.
        waitUntil(() -> record(1007).toString().contains("口罩已补发"));
        // After signing in again as the inspector, the detail is launched afresh so it loads under
        // that session.
        signInWithOss(INSPECTOR);
        ProtectionDetailActivity check = launch(open, ProtectionDetailActivity.class);
        View replies = check.findViewById(R.id.recycler_view);
        // tv_recall must be present and shown before it is tapped.
        waitUntil(() -> replies.findViewById(R.id.tv_recall) != null && replies.findViewById(R.id.tv_recall).isShown());
        replies.findViewById(R.id.tv_recall).performClick();
        confirm();
        // Status 2 on the server marks the reply as passed.
        waitUntil(() -> record(1007).get("status").getAsInt() == 2);
    }
}
