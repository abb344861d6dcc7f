/*
 * Tests epidemic notices passed between two managers. One manager publishes a notice to a receiver
 * chosen from the managers' list, saves and reopens a draft, and is refused when no receiver is
 * set. The receiver filters the sent list, opens a notice and confirms receipt. Views found by
 * text are climbed up to their row before clicking, picker results are relayed by hand, and server
 * state is read through notice, which queries the detail endpoint with moduleType 6.
 */
package com.ralvebex.jiandubao.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.place.EpidemicDetailActivity;
import com.ralvebex.jiandubao.ui.activity.place.EpidemicListActivity;
import com.ralvebex.jiandubao.ui.activity.place.EpidemicMainActivity;
import com.ralvebex.jiandubao.ui.activity.place.PublishEpidemicActivity;
import com.ralvebex.jiandubao.ui.activity.safe.DutyListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EpidemicTest extends PlaceTestCase {
    /**
     * The second manager account, which receives the seeded notices used in readsAndConfirms.
     */
    static final String BRANCH_MANAGER = "13800000009";

    /** A manager publishes a notice to another manager picked from the managers' list. */
    @Test
    public void publishesNotice() throws Exception {
        signInWithOss(MANAGER);
        EpidemicMainActivity main = launch(EpidemicMainActivity.class);
        // Opens the publish screen from the epidemic hub, picking the entry by its title.
        tapEntry((GridView) main.findViewById(R.id.gv_layout), "发布防疫通知");
        PublishEpidemicActivity publish = next(main, PublishEpidemicActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("明日起错峰就餐");
        publish.findViewById(R.id.ll_level).performClick();
        // pick(2) takes the third level option, which the server stores as level 3.
        pick(2);
        publish.findViewById(R.id.ll_duty).performClick();
        // Peeking leaves the request queued so next can still launch the picker, and the kept
        // Intent routes the picker's result back.
        Intent pickIntent = shadowOf(publish).peekNextStartedActivityForResult().intent;
        DutyListActivity duty = next(publish, DutyListActivity.class);
        RecyclerView people = duty.findViewById(R.id.recycler_view);
        waitUntil(() -> find(people, "周芳") != null);
        // The picker must list the chosen receiver but leave out the other person's name.
        assertNull(find(people, "张伟"));
        View row = find(people, "周芳");
        while (row.getParent() != people) row = (View) row.getParent();
        // onItemClick is called directly with that row and its position to select the receiver.
        duty.onItemClick(row, people.getChildAdapterPosition(row));
        duty.findViewById(R.id.btn_submit).performClick();
        shadowOf(publish).receiveResult(pickIntent, shadowOf(duty).getResultCode(), shadowOf(duty).getResultIntent());
        // addPhoto adds the one picture that is later counted as the notice's single resource.
        addPhoto(publish);
        publish.findViewById(R.id.tv_submit).performClick();
        waitUntil(publish::isFinishing);
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(EpidemicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The new notice's id travels in the detail Intent's confideId extra.
        JsonObject notice = notice(detail.getLongExtra("confideId", 0));
        assertEquals(3, notice.get("level").getAsInt());
        assertEquals(1, notice.getAsJsonObject("securityPromiseDetail").getAsJsonArray("resources").size());
        assertEquals("周芳", notice.getAsJsonArray("receivers").get(0).getAsJsonObject().get("memberName").getAsString());
        EpidemicDetailActivity screen = launch(detail, EpidemicDetailActivity.class);
        // Opening the detail must show the new notice's content.
        waitUntil(() -> find(screen.findViewById(R.id.mRecyclerView), "明日起错峰就餐") != null);
    }

    /** A draft notice is listed under 未发送 and reopens filled in. */
    @Test
    public void savesDraftAndReopensIt() throws Exception {
        signInWithOss(MANAGER);
        PublishEpidemicActivity publish = launch(PublishEpidemicActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末停止聚餐");
        publish.findViewById(R.id.ll_level).performClick();
        pick(1);
        publish.findViewById(R.id.tv_save).performClick();
        waitUntil(publish::isFinishing);
        EpidemicListActivity list = launch(EpidemicListActivity.class);
        // The 未发送 tab lists local drafts; this draft has no picture, so its row shows 无图片.
        find(list.findViewById(R.id.tab_layout), "未发送").performClick();
        waitUntil(() -> find(list.findViewById(R.id.view_pager), "无图片") != null);
        View row = find(list.findViewById(R.id.view_pager), "无图片");
        while (row.getId() != R.id.ll_item) row = (View) row.getParent();
        row.performClick();
        PublishEpidemicActivity draft = next(list, PublishEpidemicActivity.class);
        waitUntil(() -> ((EditText) draft.findViewById(R.id.et_content)).getText().toString().equals("周末停止聚餐"));
    }

    /** A notice without receivers is refused with the app's own prompt. */
    @Test
    public void refusesWithoutReceivers() throws Exception {
        signInWithOss(MANAGER);
        PublishEpidemicActivity publish = launch(PublishEpidemicActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("明日起错峰就餐");
        publish.findViewById(R.id.tv_submit).performClick();
        // Submitting with text but no receiver stops with this prompt.
        assertEquals("请选择企业防疫检查员", ShadowToast.getTextOfLatestToast());
    }

    /** The receiver finds the notice among the sent ones, reads it and confirms receipt. */
    @Test
    public void readsAndConfirms() throws Exception {
        signInWithOss(BRANCH_MANAGER);
        EpidemicListActivity list = launch(EpidemicListActivity.class);
        // Both seeded notices must be listed before any filter is applied.
        waitUntil(() -> find(list.findViewById(R.id.view_pager), "TZ0305001") != null);
        View pager = list.findViewById(R.id.view_pager);
        waitUntil(() -> find(pager, "TZ0301001") != null);
        list.findViewById(R.id.ll_filter_time).performClick();
        // The 三天内 time filter must hide TZ0301001.
        tapEntry((ListView) shadowOf(app()).getLatestPopupWindow().getContentView(), "三天内");
        waitUntil(() -> find(pager, "TZ0301001") == null);
        list.findViewById(R.id.ll_filter_status).performClick();
        // The 常规 status filter must then hide TZ0305001 as well.
        tapEntry((ListView) shadowOf(app()).getLatestPopupWindow().getContentView(), "常规");
        waitUntil(() -> find(pager, "TZ0305001") == null);
        // 全部 is tapped in the latest popup, the status one, without reopening it; both notices
        // must then appear again.
        tapEntry((ListView) shadowOf(app()).getLatestPopupWindow().getContentView(), "全部");
        waitUntil(() -> find(pager, "TZ0305001") != null && find(pager, "TZ0301001") != null);
        View row = find(list.findViewById(R.id.view_pager), "TZ0305001");
        while (row.getId() != R.id.ll_item) row = (View) row.getParent();
        row.performClick();
        EpidemicDetailActivity detail = next(list, EpidemicDetailActivity.class);
        waitUntil(() -> find(detail.findViewById(R.id.mRecyclerView), "各单位每日上报体温测量与场所消毒情况") != null
                && detail.findViewById(R.id.mTvReply).isShown());
        detail.findViewById(R.id.mTvReply).performClick();
        confirm();
        // The confirmation is read back from notice 2005: its first receiver's status must reach
        // 2.
        waitUntil(() -> notice(2005).getAsJsonArray("receivers").get(0).getAsJsonObject().get("status").getAsInt() == 2);
    }

    /**
     * Reads a notice from the detail endpoint with the current session's token. Any exception is
     * rethrown as an unchecked IllegalStateException, so the method can be called inside a
     * waitUntil condition.
     */
    JsonObject notice(long id) {
        try {
            return call("app/security-promise/detail", session().getAccessToken(),
                    "{\"securityPromiseId\":" + id + ",\"moduleType\":6}").getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
