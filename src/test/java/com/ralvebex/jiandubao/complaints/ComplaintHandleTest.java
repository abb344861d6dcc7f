/*
 * Drives the complaint detail screen for complaint 1011. Each test signs in with a given phone and
 * launches ComplaintDetailActivity with the id in the "safeId" extra. It then acts on the screen's
 * bottom views and checks both those views and the status the server reports. Status is read back
 * through app/securityCheck/get with moduleType 7, so the server-side outcome is asserted and not
 * only what the screen shows. The tests expect 1 after accepting, 2 after replying, and 4 after
 * rejecting.
 */
package com.ralvebex.jiandubao.complaints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.jw.ComplaintDetailActivity;
import com.ralvebex.jiandubao.ui.activity.safe.ReplyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The discipline inspector accepts or rejects a complaint sent to them, then replies. */
public class ComplaintHandleTest extends AppTestCase {
    private ComplaintDetailActivity detail;

    /**
     * Signs in as the inspector and waits for the accept/reject bar to become visible, so the test
     * acts only once the screen has loaded and shown it.
     */
    private void open(long id) throws Exception {
        show("13800000005", id);
        waitUntil(() -> view(R.id.ll_receive).getVisibility() == View.VISIBLE);
    }

    private void show(String phone, long id) throws Exception {
        signInWithOss(phone);
        detail = launch(new Intent(app(), ComplaintDetailActivity.class).putExtra("safeId", id), ComplaintDetailActivity.class);
    }

    /** The screen's own bottom views (reply rows hold a tv_reply too). */
    private View view(int id) {
        // Climbs two levels up from the recycler view to the layout that holds both the list and
        // the bottom bar. For tv_reply it takes that layout's last child, because a plain search
        // by id could return a row's tv_reply first.
        ViewGroup root = (ViewGroup) detail.findViewById(R.id.recycler_view).getParent().getParent();
        return id == R.id.tv_reply ? root.getChildAt(root.getChildCount() - 1) : root.findViewById(id);
    }

    private int status(long id) {
        try {
            // moduleType 7 is the value the detail screen's own request uses for complaints, and
            // "status" inside "data" is the number the tests compare.
            return call("app/securityCheck/get", session().getAccessToken(), "{\"id\":" + id + ",\"moduleType\":7}")
                    .getAsJsonObject("data").get("status").getAsInt();
        } catch (Exception e) {
            // Checked exceptions are wrapped so the helper needs no throws clause where it is used
            // inside assertEquals.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void acceptsThenReplies() throws Exception {
        open(1011);
        view(R.id.tv_receive).performClick();
        // The accept tap opens a confirm dialog; only its tv_sure sends the accept.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> view(R.id.tv_reply).getVisibility() == View.VISIBLE);
        assertEquals(1, status(1011));

        view(R.id.tv_reply).performClick();
        // The reply screen is started from the detail screen, so its intent is taken from the
        // detail's shadow and launched by hand.
        ReplyActivity reply = launch(shadowOf(detail).getNextStartedActivity(), ReplyActivity.class);
        ((TextView) reply.findViewById(R.id.et_content)).setText("已安排整改");
        reply.findViewById(R.id.tv_submit).performClick();
        RecyclerView replies = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> replies.getAdapter().getItemCount() == 2); // the header and the reply
        assertEquals(View.GONE, view(R.id.tv_reply).getVisibility());
        assertEquals(2, status(1011));
    }

    @Test
    public void rejectsAndHidesTheButtons() throws Exception {
        open(1011);
        view(R.id.tv_not_receive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> view(R.id.ll_receive).getVisibility() == View.GONE);
        assertEquals(View.GONE, view(R.id.tv_reply).getVisibility());
        assertEquals(4, status(1011));
    }

    @Test
    public void onlyTheInspectorHandlesIt() throws Exception {
        show("13800000007", 1011); // the employee who filed it
        // Waits on the complaint code text instead of ll_receive, since for this user the bar
        // stays hidden and its visibility cannot signal that loading finished.
        waitUntil(() -> "TS0304001".contentEquals(((TextView) detail.findViewById(R.id.tv_code)).getText()));
        assertEquals(View.GONE, view(R.id.ll_receive).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_reply).getVisibility());
    }
}
