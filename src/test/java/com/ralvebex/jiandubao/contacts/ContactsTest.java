/*
 * Tests the contacts features against the stub server, mostly as the user of phone 13800000002. It
 * covers the contacts tab and its offline rebuild, department pages, and a colleague's card with
 * call, SMS and remark. It also covers offline and server-side search, and adding and deleting
 * frequent contacts. Screens are launched one by one, so a started intent is read from the shadow
 * activity and launched by hand, and a returned result is fed back with receiveResult. Server
 * state is checked by direct API calls with the session's access token. On-screen state is checked
 * through texts and row, which force a fixed layout on recycler views so their rows exist as
 * children.
 */
package com.ralvebex.jiandubao.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.MainActivity;
import com.ralvebex.jiandubao.ui.activity.contact.AddInnerContactActivity;
import com.ralvebex.jiandubao.ui.activity.contact.AddNoticeActivity;
import com.ralvebex.jiandubao.ui.activity.contact.AddOutContactActivity;
import com.ralvebex.jiandubao.ui.activity.contact.ContactListActivity;
import com.ralvebex.jiandubao.ui.activity.contact.DepartmentActivity;
import com.ralvebex.jiandubao.ui.activity.contact.MoreProfileNoticeActivity;
import com.ralvebex.jiandubao.ui.activity.contact.ProfileActivity;
import com.ralvebex.jiandubao.ui.activity.contact.SearchActivity;
import com.ralvebex.jiandubao.ui.activity.contact.SearchContactActivity;
import com.ralvebex.jiandubao.ui.activity.contact.SearchNotContactActivity;
import com.ralvebex.jiandubao.dbentity.UserConfigEntity;
import com.ralvebex.jiandubao.ui.fragment.ContactFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contacts as 李娜 (employee 202), against the stub server. */
public class ContactsTest extends AppTestCase {

    /** Without a network the contacts tab is rebuilt from what Realm cached. */
    @Test
    public void contactHomeLoadsThenShowsTheCacheOffline() throws Exception {
        ContactFragment contacts = contactTab();
        RecyclerView list = contacts.getView().findViewById(R.id.recycler_view);
        // company, frequent contacts, 3 departments and 1 sub-company, 1 member at company level
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("东方示范集团"));

        // the member list that follows the index has been stored too
        waitUntil(() -> session().getRealm().where(UserConfigEntity.class).findAll().size() == 1);
        // Removing the active network makes the refresh on the next line run offline; the same
        // seven rows must come back.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        contacts.onRefresh(null);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertTrue(texts(list).contains("南京分公司"));
    }

    /** A sub-company opened from the contacts tab shows its department and its members. */
    @Test
    public void departmentShowsItsUnitsAndMembers() throws Exception {
        ContactFragment contacts = contactTab();
        row(contacts.getView().findViewById(R.id.recycler_view), "南京分公司").performClick();
        // The row's click starts DepartmentActivity from the fragment's host activity, so the
        // intent is read from that activity's shadow.
        Intent open = shadowOf(contacts.getActivity()).getNextStartedActivity();
        RecyclerView list = launch(open, DepartmentActivity.class).findViewById(R.id.mRecyclerView);
        // Three rows are expected to be the 综合部 unit and the members 黄勇 and 周芳 checked below.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        String shown = texts(list);
        assertTrue(shown, shown.contains("综合部") && shown.contains("黄勇") && shown.contains("周芳"));
    }

    /** A colleague's card; the call dialog's two choices place a call and open an SMS. */
    @Test
    public void profileCallsAndTexts() throws Exception {
        signIn("13800000002");
        // Both permissions are granted up front so the dialog choices start intents without a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        ProfileActivity a = launch(new Intent(app(), ProfileActivity.class).putExtra("employeeId", 203L), ProfileActivity.class);
        waitUntil(() -> "王强".equals(((TextView) a.findViewById(R.id.tv_user_name)).getText().toString()));
        assertEquals("13800000003", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());

        a.findViewById(R.id.ll_phone).performClick();
        // The first dialog offers ll_phone and ll_sms. The phone choice opens a second dialog
        // whose tv_sure places the call, and idle lets that dialog appear before getLatestDialog
        // fetches it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_phone).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Only the end of the data string is checked, so the URI's scheme part is not pinned.
        assertTrue(call.getDataString().endsWith("13800000003"));

        a.findViewById(R.id.ll_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sms).performClick();
        idle();
        Intent sms = shadowOf(a).getNextStartedActivity();
        // The SMS choice needs no confirm, so its intent is started straight after idle.
        assertEquals("smsto:13800000003", sms.getDataString());
    }

    /** The call dialog on a card whose detail did not load places no call and does not crash. */
    @Test
    public void callOnACardThatDidNotLoadDoesNothing() throws Exception {
        signIn("13800000002");
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Employee 999 is not expected on the stub server, so the detail load fails. The wait on a
        // toast marks that failure before the call dialog is tried.
        ProfileActivity a = launch(new Intent(app(), ProfileActivity.class).putExtra("employeeId", 999L), ProfileActivity.class);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        a.findViewById(R.id.ll_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_phone).performClick();
        idle();
        // No started activity shows that no call intent went out.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** A private remark is saved on the server and shown on the card; the more-info screen opens. */
    @Test
    public void remarkIsSavedAndShown() throws Exception {
        signIn("13800000002");
        ProfileActivity profile = launch(new Intent(app(), ProfileActivity.class).putExtra("employeeId", 203L), ProfileActivity.class);
        waitUntil(() -> "王强".equals(((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString()));
        profile.findViewById(R.id.ll_notice).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        AddNoticeActivity notice = launch(open, AddNoticeActivity.class);
        notice.findViewById(R.id.fl_right).performClick();
        // Saving with an empty remark name yields this toast and the screen stays open.
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
        ((EditText) notice.findViewById(R.id.et_nick_name)).setText("老王");
        ((EditText) notice.findViewById(R.id.et_desc)).setText("生产部负责人");
        notice.findViewById(R.id.fl_right).performClick();
        waitUntil(notice::isFinishing);
        // The remark screen's result is handed back by hand; the card then shows the new remark
        // name.
        shadowOf(profile).receiveResult(open, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        assertEquals("老王", ((TextView) profile.findViewById(R.id.tv_notice)).getText().toString());
        // The employee detail fetched straight from the server must hold both the name and the
        // description, so they were saved there and not only shown.
        String detail = call("app/employee/detail", session().getAccessToken(), "{\"employeeId\":203}").toString();
        assertTrue(detail, detail.contains("老王") && detail.contains("生产部负责人"));

        profile.findViewById(R.id.tv_profile_more).performClick();
        MoreProfileNoticeActivity more = launch(shadowOf(profile).getNextStartedActivity(), MoreProfileNoticeActivity.class);
        assertTrue(texts(more.findViewById(R.id.recycler_view)).contains("13800000003"));
    }

    /** The offline search finds cached departments and colleagues, with no request. */
    @Test
    public void offlineSearchFindsCachedContacts() throws Exception {
        signIn("13800000002");
        // Department 22 of company 1 is loaded first so its data is present for the offline
        // search. The wait on three rows ensures it has loaded before searching.
        Intent intent = new Intent(app(), DepartmentActivity.class).putExtra("requestId", 22L).putExtra("companyId", 1L);
        RecyclerView units = launch(intent, DepartmentActivity.class).findViewById(R.id.mRecyclerView);
        waitUntil(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 3);
        SearchActivity a = launch(SearchActivity.class);
        // An empty key gets the 请输入内容 toast. The key 赵 must then give exactly one row, 赵敏, checked
        // right after idle with no wait.
        search(a, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        search(a, "赵");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("赵敏"));
    }

    /** The frequent contacts in their two groups; a long press deletes one on the server. */
    @Test
    public void frequentContactsListAndDelete() throws Exception {
        signIn("13800000002");
        ContactListActivity a = launch(ContactListActivity.class);
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        waitUntil(() -> texts(list).contains("王强"));
        assertTrue(texts(list).contains("周师傅"));
        // The add-outside-contact row does not handle long presses, so performLongClick returns
        // false.
        assertTrue(!row(list, "添加外部联系人").performLongClick());
        row(list, "周师傅").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Polls the server until 周师傅 is gone, then checks that the list dropped the row as well.
        waitUntil(() -> !contacts("周师傅").contains("周师傅"));
        assertTrue(!texts(list).contains("周师傅"));
    }

    /** An outside contact is added; an empty name or phone gets the app's prompt instead. */
    @Test
    public void outsideContactIsAddedAndNeedsNameAndPhone() throws Exception {
        signIn("13800000002");
        AddOutContactActivity a = launch(AddOutContactActivity.class);
        EditText name = a.findViewById(R.id.et_name);
        EditText phone = a.findViewById(R.id.et_phone);
        // Each empty required field gets its error set on its EditText; the name is checked before
        // the phone.
        a.findViewById(R.id.btn_add).performClick();
        assertEquals("输入联系人姓名", name.getError().toString());
        name.setText("刘经理");
        a.findViewById(R.id.btn_add).performClick();
        assertEquals("输入联系人手机号", phone.getError().toString());
        phone.setText("13911112222");
        a.findViewById(R.id.btn_add).performClick();
        waitUntil(a::isFinishing);
        // Searching the server by the new name must return the entered phone.
        assertTrue(contacts("刘经理").contains("13911112222"));
    }

    /** Colleagues are added to the frequent contacts from the paged list and from its search. */
    @Test
    public void colleaguesAreAddedFromListAndSearch() throws Exception {
        signIn("13800000002");
        AddInnerContactActivity a = launch(AddInnerContactActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(list).contains("刘洋"));
        // The row's tv_avatar_status adds the colleague; the server's contact search must then
        // list them.
        row(list, "刘洋").findViewById(R.id.tv_avatar_status).performClick();
        waitUntil(() -> contacts("刘洋").contains("刘洋"));

        SearchNotContactActivity s = launch(SearchNotContactActivity.class);
        search(s, "吴");
        RecyclerView found = s.findViewById(R.id.recycler);
        waitUntil(() -> texts(found).contains("吴涛"));
        row(found, "吴涛").findViewById(R.id.tv_avatar_status).performClick();
        waitUntil(() -> contacts("吴涛").contains("吴涛"));
        // A key with no match must clear the earlier hit from the result list.
        search(s, "查无此人");
        waitUntil(() -> !texts(found).contains("吴涛"));
    }

    /** The frequent contacts are searched on the server. */
    @Test
    public void contactsAreSearchedOnTheServer() throws Exception {
        signIn("13800000002");
        SearchContactActivity a = launch(SearchContactActivity.class);
        search(a, "供应商");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(list).contains("周师傅"));
        // The result is filtered by the key: 周师傅 matches 供应商 while 王强 must not appear.
        assertTrue(!texts(list).contains("王强"));
    }

    /** The contacts tab of the main screen, signed in as 李娜, once loaded. */
    private ContactFragment contactTab() throws Exception {
        signIn("13800000002");
        MainActivity main = launch(MainActivity.class);
        // contacts stays null if no ContactFragment is attached, and the getView call below then
        // throws NullPointerException.
        ContactFragment contacts = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactFragment) contacts = (ContactFragment) f;
        }
        View root = contacts.getView();
        // ll_load being hidden marks the end of the first load.
        waitUntil(() -> root.findViewById(R.id.ll_load).getVisibility() == View.GONE);
        return contacts;
    }

    private static void search(Activity a, String key) {
        EditText input = a.findViewById(R.id.et_search);
        input.setText(key);
        // onEditorAction with IME_ACTION_SEARCH runs the screen's search listener as the keyboard
        // would; idle then lets posted work run.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The signed-in user's frequent contacts on the server that match the key. */
    private String contacts(String key) {
        try {
            // The key is pasted into the JSON without escaping, so it must not contain quotes or
            // backslashes. pageSize 50 keeps the few test contacts on one page.
            return call("app/contact/search", session().getAccessToken(), "{\"searchValue\":\"" + key + "\",\"pageSize\":50}").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The laid-out row whose texts contain the given one. */
    private static View row(RecyclerView list, String text) {
        // Lays the list out first, because a RecyclerView holds children only for rows that have
        // been laid out.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Fails the test with the text that no row showed.
        throw new AssertionError(text + " not shown");
    }

    private static void layout(View v) {
        // A fixed 1080 by 5000 pixel frame, measured EXACTLY, is tall enough that the rows these
        // tests look for are bound as children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }

    /** Every text shown in a view tree (lists laid out first). */
    private static String texts(View v) {
        if (v instanceof RecyclerView) layout(v);
        // Each TextView contributes its text followed by "|". For example, a row showing 王强 and
        // 13800000003 gives "王强|13800000003|", which contains() can match for either text.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }
}
