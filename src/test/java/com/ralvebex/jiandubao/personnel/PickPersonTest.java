/*
 * Tests the responsible-person picker opened from the record form, together with its search
 * screen. openPicker walks the chain form, picker, search, and keeps each request Intent and the
 * search activity in fields. So type, and the result hand-back after it, need openPicker to have
 * run first. Results travel back by hand: from search to picker, then from picker to form.
 */
package com.ralvebex.jiandubao.personnel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.safe.DutyListActivity;
import com.ralvebex.jiandubao.ui.activity.safe.PublishSafeActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SearchDutyActivity;

import org.junit.Test;

/** Pick responsible persons or receivers, with search. */
public class PickPersonTest extends AppTestCase {
    /**
     * Set by openPicker; null until it has run.
     */
    SearchDutyActivity search;
    Intent searchIntent, pickerIntent;

    DutyListActivity openPicker(PublishSafeActivity caller) {
        caller.findViewById(R.id.ll_duty).performClick();
        // The request Intents are kept because receiveResult needs the original request to route
        // each result back.
        pickerIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        DutyListActivity d = launch(pickerIntent, DutyListActivity.class);
        d.findViewById(R.id.iv_search).performClick();
        searchIntent = shadowOf(d).getNextStartedActivityForResult().intent;
        search = launch(searchIntent, SearchDutyActivity.class);
        return d;
    }

    void type(String key) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(key);
        // The search is started the way the keyboard would start it, through the IME search
        // action, after the text is set.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesAndPicksResponsiblePerson() throws Exception {
        signInWithOss("13800000002");
        PublishSafeActivity publish = launch(PublishSafeActivity.class);
        DutyListActivity picker = openPicker(publish);
        type("后勤");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitUntil(() -> RecordListTest.text(found).contains("刘洋"));
        assertFalse(RecordListTest.text(found).contains("王强"));
        found.getChildAt(0).findViewById(R.id.iv_check).performClick();
        search.findViewById(R.id.btn_submit).performClick();
        // The search result goes to the picker, which must then finish itself; the picker's result
        // then goes to the form.
        shadowOf(picker).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(publish).receiveResult(pickerIntent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The form summarises the choice as the picked name followed by 等1人, meaning one person
        // was picked.
        assertEquals("刘洋等1人", ((TextView) publish.findViewById(R.id.tv_duty)).getText().toString());
    }

    @Test
    public void emptySearchIsRefused() throws Exception {
        signInWithOss("13800000002");
        openPicker(launch(PublishSafeActivity.class));
        type("");
        // An empty key is rejected with a prompt toast.
        assertEquals("请输入内容", toast());
    }
}
