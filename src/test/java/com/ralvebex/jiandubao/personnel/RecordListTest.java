/*
 * Tests the records list with its sent and draft tabs, and hosts view-text helpers that other
 * tests reuse. text flattens a view tree into its TextView strings, and rows lays out a
 * RecyclerView and reads one string per attached row. codes narrows those rows to two known record
 * codes, so list order can be compared as plain lists. Records are seeded through the stub API or
 * written straight into Realm before the list is launched, and filters are driven through the
 * popup each header opens.
 */
package com.ralvebex.jiandubao.personnel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.TestApp;
import com.ralvebex.jiandubao.dbentity.DutyPersonEntity;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.ui.activity.member.MemberDataRecordListActivity;
import com.ralvebex.jiandubao.ui.activity.safe.PublishSafeActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeMessageDetailActivity;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Browse personnel records, sent (with filters) and drafts. */
public class RecordListTest extends AppTestCase {
    static String text(View v) {
        // Any TextView, including subclasses such as buttons and edit fields, adds its text plus a
        // trailing space so neighbouring texts stay apart. A view that is neither a TextView nor a
        // ViewGroup adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        // Children are walked depth first in child order, so the text follows the layout's child
        // order, not the on-screen position.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The text of each row the list shows, top to bottom. */
    static List<String> rows(RecyclerView rv) {
        // Measuring and laying out by hand at 480 by 4000 pixels makes the RecyclerView attach its
        // rows. Only attached children are read, so rows that fall beyond that height are left
        // out.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(text(rv.getChildAt(i)));
        return rows;
    }

    /** The codes the list shows, top to bottom. */
    static List<String> codes(RecyclerView rv) {
        List<String> codes = new ArrayList<>();
        for (String t : rows(rv)) {
            // A row holding both codes adds both, and a row holding neither adds nothing.
            if (t.contains("NEW")) codes.add("NEW");
            if (t.contains("RY0301001")) codes.add("RY0301001");
        }
        return codes;
    }

    /** Opens the filter under header id and taps its option. */
    static void filter(View page, int header, int option) {
        page.findViewById(header).performClick();
        // The options are the content of the application's latest popup window, so this relies on
        // the header click having just opened one.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, option, option);
        idle();
    }

    @Test
    public void filtersSentRecords() throws Exception {
        signInWithOss("13800000002");
        api("app/securityCheck/add", "{\"moduleType\":1,\"level\":2,\"code\":\"NEW\",\"content\":\"新增\",\"chargerIdList\":[\"303\"]}");
        MemberDataRecordListActivity a = launch(MemberDataRecordListActivity.class);
        View sent = a.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView rv = sent.findViewById(R.id.recycler_view);
        waitUntil(() -> codes(rv).size() == 2);
        // The newly added NEW record is listed above the seeded RY0301001.
        assertEquals(List.of("NEW", "RY0301001"), codes(rv));
        // Sort option 1 moves RY0301001 first. Status option 1 then leaves only it, and status
        // option 0 brings both back. Time option 0 keeps only the new record.
        filter(sent, R.id.ll_filter_sort, 1);
        waitUntil(() -> codes(rv).get(0).equals("RY0301001"));
        filter(sent, R.id.ll_filter_status, 1);
        waitUntil(() -> codes(rv).equals(List.of("RY0301001")));
        filter(sent, R.id.ll_filter_status, 0);
        waitUntil(() -> codes(rv).size() == 2);
        filter(sent, R.id.ll_filter_time, 0);
        waitUntil(() -> codes(rv).equals(List.of("NEW")));
        rv.getChildAt(0).findViewById(R.id.ll_item).performClick();
        assertEquals(SafeMessageDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Drafts: one is opened and sent from its form, the other two are deleted in turn; the rest show once each. */
    @Test
    public void sendsAndDeletesDrafts() throws Exception {
        signInWithOss("13800000002");
        // Three drafts, with ids 7000, 8000 and 9000; copyToRealmOrUpdate replaces any stored row
        // with the same id instead of adding a second one.
        for (long id = 7000; id <= 9000; id += 1000) {
            SafeCheckedEntity draft = new SafeCheckedEntity();
            draft.setId(id);
            draft.setType(1);
            draft.setContent("草稿");
            draft.setLevel(2);
            draft.setCompanyId(session().getCompanyId());
            draft.setEmployeeId(202);
            DutyPersonEntity person = new DutyPersonEntity();
            person.setId(303);
            person.setName("王强");
            draft.getChargerIdList().add(person);
            session().getRealm().executeTransaction(r -> r.copyToRealmOrUpdate(draft));
        }
        MemberDataRecordListActivity a = launch(MemberDataRecordListActivity.class);
        // Fragment 0 holds the sent records and fragment 1 holds the drafts.
        RecyclerView rv = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        List<String> drafts = rows(rv);
        assertEquals(3, drafts.size());
        rv.getChildAt(0).findViewById(R.id.ll_item).performClick();
        PublishSafeActivity form = next(a, PublishSafeActivity.class);
        // The top row opens the draft with the highest id, 9000.
        assertEquals(9000, form.getIntent().getLongExtra("localId", 0));
        waitUntil(() -> ((TextView) form.findViewById(R.id.et_content)).getText().toString().equals("草稿"));
        form.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> session().getRealm().where(SafeCheckedEntity.class).findAll().size() == 2);
        // Sending removes the draft from Realm and from the list, leaving the two rows that were
        // below it, in the same order.
        assertEquals(drafts.subList(1, 3), rows(rv));
        // A long press asks to delete, and confirm accepts it, so the next row moves to the top.
        rv.getChildAt(0).performLongClick();
        confirm();
        assertEquals(drafts.subList(2, 3), rows(rv));
        rv.getChildAt(0).performLongClick();
        confirm();
        assertEquals(0, session().getRealm().where(SafeCheckedEntity.class).findAll().size());
    }

    /** A load-more that fails while the server is down, tried again, brings the next page. */
    @Test
    public void retriesFailedLoadMore() throws Exception {
        String record = "{\"moduleType\":1,\"level\":2,\"code\":\"NEW\",\"content\":\"新增\",\"chargerIdList\":[\"303\"]}";
        signInWithOss("13800000002");
        for (int i = 0; i < 10; i++) api("app/securityCheck/add", record);
        MemberDataRecordListActivity a = launch(MemberDataRecordListActivity.class);
        OnRefreshLoadMoreListener sent = (OnRefreshLoadMoreListener) a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        // Ten added records plus the seeded one make 11 sent records; the first load must show 10
        // of them, leaving one for the next page.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        int port = server().getPort();
        server().stop();
        // With the server stopped, this load-more fails, and the test only waits for the loading
        // dialog to close.
        sent.onLoadMore(null);
        idle();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        // The server comes back on the same port from its seed, so the records are added again.
        TestApp.server = StubServer.start(port);
        // Sign-in and the ten records are redone against the reseeded server, so it holds 11
        // records again.
        signInWithOss("13800000002");
        for (int i = 0; i < 10; i++) api("app/securityCheck/add", record);
        sent.onLoadMore(null);
        // The retried load-more must append exactly the one remaining record.
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
    }
}
