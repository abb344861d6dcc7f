/*
 * Drives the temperature screens through their views on Robolectric's main looper and checks the
 * result twice: on screen (texts, toasts, visibility, started screens) and in what the server
 * stored, read back through get. The flows covered are the publish form with its prompts and
 * drafts, the sent list and its filter, a reply followed by the issuer's recall on the detail
 * screen, the chart drill-down from company to member records, and the abnormal-situation report
 * with its confirmation. Each test signs in with one of three phone numbers, so the role of the
 * viewer decides which buttons appear. The tests rely on fixed server data such as record 1003,
 * report 2003 and their codes.
 */
package com.ralvebex.jiandubao.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.member.MemberChartListActivity;
import com.ralvebex.jiandubao.ui.activity.safe.ReplyActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.ExceptionDetailActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.ExceptionListActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.PublishExceptionActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.PublishTemperatureActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.SubTemperatureChartActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.TemperatureChartActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.TemperatureMainActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.TemperatureRecordDetailActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.TemperatureRecordListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Temperature records, their detail, replies and charts, and the abnormal-situation reports. */
public class TemperatureTest extends AppTestCase {

    /**
     * Returns the "data" member of the api reply. Gson gives null when that member is absent, so a
     * later field read fails with a NullPointerException rather than an assertion message.
     */
    private JsonObject get(String path, String json) throws Exception {
        return api(path, json).getAsJsonObject("data");
    }

    /**
     * The idle() after the click lets the checks that follow see what the click led to, such as
     * the toast read straight after in emptyFormGetsThePrompt.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * setText takes effect at once, so no idle follows. An id that is not an EditText fails here
     * with a ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Used both in asserts and inside waitUntil conditions, where it is polled until the screen's
     * loaded data has been shown.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the option at this position in the filter popup that is open. */
    private void choose(int position) {
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, position, position);
        // Lets the popup's item click and whatever reload it starts run before the caller polls
        // the list.
        idle();
    }

    /**
     * scrollToPosition only asks the layout manager to scroll, and the idle lets the layout pass
     * run. findViewByPosition still gives null if the row was not laid out. Callers fetch the row
     * again on every check, because a refresh can rebind it.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the pie's first slice (from the top, clockwise) and opens the screen it leads to. */
    private <T extends Activity> T tapFirstSlice(Activity chart, Class<T> screen) {
        View pie = chart.findViewById(R.id.pie);
        // The chart is drawn only after its data loads, and a tap before then would hit an empty
        // view.
        waitUntil(() -> pie.isShown());
        // This is a point a tenth of the width right of the centre at mid height, i.e. at three
        // o'clock. On a 400x400 view it is (240, 200), 40 px from the centre and 90 degrees
        // clockwise from the top. It falls in the first slice only when that slice is more than a
        // quarter of the pie, so the fixture data must make it so.
        float x = pie.getWidth() * 0.6f, y = pie.getHeight() / 2f;
        // Both events share one point and time 0, so the pair reads as a plain tap, not a drag.
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the screen that the selection starts be recorded before next() looks for it.
        idle();
        return next(chart, screen);
    }

    @Test
    public void recordWithPhotoAndResponsiblePerson() throws Exception {
        signInWithOss("13800000002");
        TemperatureMainActivity main = launch(TemperatureMainActivity.class);
        GridView tiles = main.findViewById(R.id.gv_layout);
        // The first tile opens the publish screen, which is checked by the next() call below.
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        idle();
        PublishTemperatureActivity publish = next(main, PublishTemperatureActivity.class);
        type(publish, R.id.et_content, "上午体温正常");
        ((GridView) publish.findViewById(R.id.gv_res)).getChildAt(0).findViewById(R.id.iv_res).performClick();
        pickPhoto(publish);
        click(publish, R.id.ll_level);
        // The first option becomes level 1 on the server, as asserted further down.
        pick(0);
        click(publish, R.id.ll_duty);
        pickPerson(publish);
        // The name shown is that of the member picked by pickPerson, whose memberId 303 comes back
        // in chargerList.
        assertEquals("王强", text(publish, R.id.tv_duty));
        click(publish, R.id.tv_submit);
        // Submit is asynchronous, and the form finishes only once the server has answered.
        waitUntil(publish::isFinishing);

        // The detail started by the form carries the new record's safeId, which is used to fetch
        // what the server stored.
        TemperatureRecordDetailActivity detail = next(publish, TemperatureRecordDetailActivity.class);
        JsonObject record = get("app/securityCheck/get", "{\"id\":" + detail.getIntent().getLongExtra("safeId", 0) + "}");
        assertEquals("上午体温正常", record.get("content").getAsString());
        assertEquals(1, record.get("level").getAsInt());
        assertEquals(303, record.getAsJsonArray("chargerList").get(0).getAsJsonObject().get("memberId").getAsLong());
        // The picked photo is stored as a resource of type 1.
        assertEquals(1, record.getAsJsonArray("resourceList").get(0).getAsJsonObject().get("resourceType").getAsInt());
    }

    /** The only picked photo is deleted before submit: the record is still sent. */
    @Test
    public void recordIsSentWhenThePickedPhotoIsGone() throws Exception {
        signInWithOss("13800000002");
        PublishTemperatureActivity publish = launch(PublishTemperatureActivity.class);
        type(publish, R.id.et_content, "上午体温正常");
        ((GridView) publish.findViewById(R.id.gv_res)).getChildAt(0).findViewById(R.id.iv_res).performClick();
        pickPhoto(publish);
        // Removes the photo the test expects pickPhoto to have left in the cache dir, after it was
        // picked but before submit. The test passes only if the form still finishes.
        new java.io.File(app().getCacheDir(), "photo.png").delete();
        click(publish, R.id.ll_level);
        pick(0);
        click(publish, R.id.ll_duty);
        pickPerson(publish);
        click(publish, R.id.tv_submit);
        waitUntil(publish::isFinishing);
    }

    @Test
    public void emptyFormGetsThePrompt() throws Exception {
        signInWithOss("13800000002");
        PublishTemperatureActivity publish = launch(PublishTemperatureActivity.class);
        click(publish, R.id.tv_submit);
        // With nothing filled in, this content prompt wins over the missing-person prompt of the
        // next test, so the form checks content before the responsible person.
        assertEquals("图片文字和语言至少要有一样", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void recordWithoutResponsiblePersonGetsThePrompt() throws Exception {
        signInWithOss("13800000002");
        PublishTemperatureActivity publish = launch(PublishTemperatureActivity.class);
        type(publish, R.id.et_content, "上午体温正常");
        click(publish, R.id.tv_submit);
        assertEquals("请选择整改责任人", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void draftIsSavedListedAndReopened() throws Exception {
        signInWithOss("13800000002");
        PublishTemperatureActivity publish = launch(PublishTemperatureActivity.class);
        type(publish, R.id.et_content, "草稿内容");
        click(publish, R.id.ll_level);
        pick(0);
        // Saving a draft needs no responsible person, unlike submit.
        click(publish, R.id.tv_save);
        waitUntil(publish::isFinishing);
        assertEquals("暂存成功！", ShadowToast.getTextOfLatestToast());

        TemperatureRecordListActivity list = launch(TemperatureRecordListActivity.class);
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // Fragment index 1 is the drafts page that matches ViewPager item 1. It is looked up only
        // after the page switch and idle.
        RecyclerView drafts = list.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mRecyclerView);
        // Requiring ll_item tells the draft's row apart from any other row the list may show while
        // loading.
        waitUntil(() -> drafts.getChildCount() == 1 && drafts.getChildAt(0).findViewById(R.id.ll_item) != null);
        drafts.getChildAt(0).findViewById(R.id.ll_item).performClick();
        PublishTemperatureActivity again = next(list, PublishTemperatureActivity.class);
        waitUntil(() -> text(again, R.id.et_content).equals("草稿内容"));
        // The restored level text shows that the draft kept the level picked with pick(0), not
        // only its content.
        assertEquals("体温测量均为正常", text(again, R.id.tv_publish_level));
    }

    @Test
    public void sentRecordsListAndOpen() throws Exception {
        signInWithOss("13800000002");
        TemperatureRecordListActivity list = launch(TemperatureRecordListActivity.class);
        // Fragment index 0 is the sent page. The fixture has exactly one sent record.
        RecyclerView sent = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mRecyclerView);
        waitUntil(() -> sent.getChildCount() == 1 && sent.getChildAt(0).findViewById(R.id.tv_code) != null);
        assertEquals("TW0305001", ((TextView) sent.getChildAt(0).findViewById(R.id.tv_code)).getText().toString());
        sent.getChildAt(0).performClick();
        // The row's click starts the detail at once, so no idle is needed before reading the
        // started intent.
        assertEquals(1003L, shadowOf(list).getNextStartedActivity().getLongExtra("safeId", 0));
    }

    @Test
    public void resultFilterAsksTheServerForThatLevel() throws Exception {
        signInWithOss("13800000002");
        TemperatureRecordListActivity list = launch(TemperatureRecordListActivity.class);
        View page = list.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView sent = page.findViewById(R.id.mRecyclerView);
        waitUntil(() -> sent.getChildCount() == 1 && sent.getChildAt(0).findViewById(R.id.tv_code) != null);
        page.findViewById(R.id.ll_filter_status).performClick();
        // Choosing the third result option reloads the list for a level that has no sent record.
        choose(2);
        // Waiting for tv_text instead of tv_code shows that the record row has been replaced by
        // the empty-state row.
        waitUntil(() -> sent.getChildCount() == 1 && sent.getChildAt(0).findViewById(R.id.tv_text) != null);
        assertEquals("暂无已发送的信息", ((TextView) sent.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void responsiblePersonRepliesAndInspectorPasses() throws Exception {
        // This account sees the reply button on record 1003, while the issuer's account does not.
        signInWithOss("13800000003");
        Intent open = new Intent(app(), TemperatureRecordDetailActivity.class).putExtra("safeId", 1003L);
        TemperatureRecordDetailActivity detail = launch(open, TemperatureRecordDetailActivity.class);
        View replyButton = detail.findViewById(R.id.tv_reply);
        // The button's visibility is set only after the detail loads.
        waitUntil(() -> replyButton.getVisibility() == View.VISIBLE);
        replyButton.performClick();
        ReplyActivity reply = next(detail, ReplyActivity.class);
        type(reply, R.id.et_content, "已复测，均正常");
        click(reply, R.id.tv_submit);
        waitUntil(reply::isFinishing);
        RecyclerView replies = detail.findViewById(R.id.recyclerView);
        // Two items once the reply is in; the detail refreshes after the reply screen finishes.
        waitUntil(() -> replies.getAdapter().getItemCount() == 2);
        // After replying, the same account can no longer reply.
        assertEquals(View.GONE, replyButton.getVisibility());

        // Switches to the issuer's account and opens the same record again.
        signInWithOss("13800000002");
        TemperatureRecordDetailActivity mine = launch(open, TemperatureRecordDetailActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("已复测，均正常", ((TextView) row(list, 1).findViewById(R.id.tv_body)).getText().toString());
        row(list, 1).findViewById(R.id.tv_recall).performClick();
        idle();
        // The recall asks for confirmation first, and confirm() accepts that dialog.
        confirm();
        // row() is called on each poll, since the list is rebound after the recall.
        waitUntil(() -> row(list, 1).findViewById(R.id.ll_optional).getVisibility() == View.GONE);
        JsonObject record = get("app/securityCheck/get", "{\"id\":1003}");
        // The recall is stored as status 2 on the first reply group.
        assertEquals(2, record.getAsJsonArray("replyGroupList").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void chartsLeadFromTheCompanyToTheMembersRecords() throws Exception {
        signInWithOss("13800000002");
        TemperatureChartActivity chart = launch(TemperatureChartActivity.class);
        // Each level's first slice leads one step down: company, branch, department, then a
        // member's records. The titles check which slice was hit.
        SubTemperatureChartActivity branch = tapFirstSlice(chart, SubTemperatureChartActivity.class);
        assertEquals("南京分公司", text(branch, R.id.tv_title));
        SubTemperatureChartActivity department = tapFirstSlice(branch, SubTemperatureChartActivity.class);
        assertEquals("综合部", text(department, R.id.tv_title));
        MemberChartListActivity member = tapFirstSlice(department, MemberChartListActivity.class);
        RecyclerView records = member.findViewById(R.id.recyclerView);
        waitUntil(() -> records.getChildCount() == 1 && records.getChildAt(0).findViewById(R.id.tv_code) != null);
        assertEquals("TW0303001", ((TextView) records.getChildAt(0).findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void levelTabCountsOnlyThatLevel() throws Exception {
        signInWithOss("13800000002");
        TemperatureChartActivity chart = launch(TemperatureChartActivity.class);
        waitUntil(() -> chart.findViewById(R.id.pie_chart).isShown());
        click(chart, R.id.ll_index3);
        // This tab's level has no records, so the chart gives way to the empty view.
        waitUntil(() -> chart.findViewById(R.id.ll_empty).isShown());
    }

    @Test
    public void reportAnAbnormalSituationToAManager() throws Exception {
        signInWithOss("13800000002");
        ExceptionListActivity list = launch(ExceptionListActivity.class);
        click(list, R.id.mBtnSafe);
        PublishExceptionActivity publish = next(list, PublishExceptionActivity.class);
        type(publish, R.id.et_confide_title, "体温异常");
        type(publish, R.id.et_content, "1人37.9℃");
        click(publish, R.id.tv_submit);
        // Submitting without a receiver keeps the form open with this prompt, so the second submit
        // below is the one that is sent.
        assertEquals("接收人至少有一位", ShadowToast.getTextOfLatestToast());
        click(publish, R.id.ll_safe_person);
        pickPerson(publish);
        click(publish, R.id.tv_submit);
        waitUntil(publish::isFinishing);

        // The form starts the report's detail with the new confideId before finishing.
        long id = shadowOf(publish).getNextStartedActivity().getLongExtra("confideId", 0);
        JsonObject report = get("app/security-promise/detail", "{\"securityPromiseId\":" + id + "}");
        assertEquals("体温异常", report.get("title").getAsString());
        // The number shown on the form is the stored code with the "编号：" prefix.
        assertEquals(text(publish, R.id.tv_num), "编号：" + report.get("code").getAsString());
        // moduleType 2 is the value stored for a report sent from this temperature form.
        assertEquals(2, report.get("moduleType").getAsInt());
        RecyclerView reports = list.findViewById(R.id.mRecyclerView);
        // The list stays open behind the form and refreshes after the report is sent.
        waitUntil(() -> reports.getAdapter().getItemCount() == 2);
    }

    @Test
    public void managerOpensAReportAndConfirmsIt() throws Exception {
        // This account is the receiver of report 2003, so the confirm button is shown to it.
        signInWithOss("13800000001");
        ExceptionListActivity list = launch(ExceptionListActivity.class);
        RecyclerView reports = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> reports.getChildCount() == 1 && reports.getChildAt(0).findViewById(R.id.tv_code) != null);
        reports.getChildAt(0).performClick();
        ExceptionDetailActivity detail = next(list, ExceptionDetailActivity.class);
        View confirm = detail.findViewById(R.id.tv_reply);
        // The button and the title come from the same load, so both are awaited before tapping.
        waitUntil(() -> confirm.getVisibility() == View.VISIBLE && "体温异常情况报告".equals(text(detail, R.id.tv_voucher_title)));
        confirm.performClick();
        confirm();
        // The button hides once the server accepts the confirmation, which is stored as receiver
        // status 2.
        waitUntil(() -> confirm.getVisibility() == View.GONE);
        JsonObject report = get("app/security-promise/detail", "{\"securityPromiseId\":2003}");
        assertEquals(2, report.getAsJsonArray("receivers").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void theIssuerHasNothingToConfirm() throws Exception {
        signInWithOss("13800000002");
        ExceptionDetailActivity detail = launch(new Intent(app(), ExceptionDetailActivity.class).putExtra("confideId", 2003L), ExceptionDetailActivity.class);
        // Waiting for the code proves that the detail has loaded. Without it, GONE could just be
        // the button's state before loading.
        waitUntil(() -> text(detail, R.id.tv_voucher_code).equals("YC0305002"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_reply).getVisibility());
    }
}
