/*
 * Signs in as the inspector and opens the complaint record screen, whose first of two pages lists
 * the two complaints sent to them. Picking a status in that page's filter popup must narrow the
 * list to one. The popup is the latest one Robolectric recorded for the app, and its content view
 * is used as the ListView of options.
 */
package com.ralvebex.jiandubao.complaints;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.jw.ComplaintRecordActivity;

import java.util.List;

import org.junit.Test;

/** The discipline inspector browses the complaints sent to them, and filters them by status. */
public class ComplaintRecordTest extends AppTestCase {

    @Test
    public void browsesSentComplaintsAndFiltersByStatus() throws Exception {
        signIn("13800000005");
        ComplaintRecordActivity activity = launch(ComplaintRecordActivity.class);
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        View sent = pages.get(0).getView();
        android.support.v7.widget.RecyclerView list = sent.findViewById(R.id.recycler_view);
        // The adapter may be unset until the first load returns, hence the null check before
        // counting.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        sent.findViewById(R.id.ll_filter_status).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView();
        // Position 2 and id 2 pick the third entry, counted from zero.
        options.performItemClick(options, 2, 2); // 已受理
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }
}
