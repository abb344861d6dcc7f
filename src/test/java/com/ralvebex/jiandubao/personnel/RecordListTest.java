package com.ralvebex.jiandubao.personnel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.ui.activity.member.MemberDataRecordListActivity;
import com.ralvebex.jiandubao.ui.activity.safe.PublishSafeActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeMessageDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** D2: browse personnel records, sent (with filters) and drafts. */
public class RecordListTest extends PersonnelTestCase {
    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The codes the list shows, top to bottom. */
    static List<String> codes(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            String t = text(rv.getChildAt(i));
            if (t.contains("NEW")) codes.add("NEW");
            if (t.contains("RY0301001")) codes.add("RY0301001");
        }
        return codes;
    }

    /** Opens the filter under header id and taps its option. */
    static void filter(View page, int header, int option) {
        page.findViewById(header).performClick();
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
        assertEquals(List.of("NEW", "RY0301001"), codes(rv));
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

    @Test
    public void opensAndDeletesDraft() throws Exception {
        signInWithOss("13800000002");
        SafeCheckedEntity draft = new SafeCheckedEntity();
        draft.setId(7L);
        draft.setType(1);
        draft.setCode("DRAFT7");
        draft.setContent("草稿");
        draft.setCompanyId(session().getCompanyId());
        draft.setEmployeeId(202);
        session().getRealm().executeTransaction(r -> r.copyToRealmOrUpdate(draft));
        MemberDataRecordListActivity a = launch(MemberDataRecordListActivity.class);
        RecyclerView rv = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        codes(rv);
        assertEquals(1, rv.getChildCount());
        rv.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishSafeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getLongExtra("localId", 0));
        rv.getChildAt(0).performLongClick();
        confirm();
        idle();
        assertEquals(0, session().getRealm().where(SafeCheckedEntity.class).findAll().size());
    }
}
