/*
 * Drives the personnel hub and its charts through the UI. The signed-in role decides which hub
 * tiles show, and taps on pie slices, tabs and list rows must open the next statistics screen.
 * Three helpers are shared: tapSlice fakes a touch on the chart, screen flattens a window's text,
 * and hubTile launches the hub and clicks a tile by its title. tapSlice and hubTile hand back the
 * Intent that was started so the test can launch it itself.
 */
package com.ralvebex.jiandubao.personnel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.ChartDetailActivity;
import com.ralvebex.jiandubao.ui.activity.member.MemberChartActivity;
import com.ralvebex.jiandubao.ui.activity.member.MemberChartListActivity;
import com.ralvebex.jiandubao.ui.activity.member.MemberDataMainActivity;
import com.ralvebex.jiandubao.ui.activity.member.SubMemberChartActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeConfideListActivity;
import com.ralvebex.jiandubao.ui.activity.safe.ChartMainActivity;
import com.ralvebex.jiandubao.ui.activity.safe.DepartmentChartActivity;


import org.junit.Test;

/** The personnel hub's menu; personnel statistics; safe-check statistics. */
public class ChartTest extends AppTestCase {
    /**
     * Sends a down event, then an up event, at 60% of the chart's width and half its height, a
     * point right of centre, so the slice under it is tapped. It returns the Intent that the tap
     * started, or null if none was started.
     */
    static Intent tapSlice(Activity chart) {
        View pie = chart.findViewById(R.id.pie);
        // Waits until the chart is on screen so the touch goes to a shown view.
        waitUntil(pie::isShown);
        float x = pie.getWidth() * 0.6f, y = pie.getHeight() / 2f;
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return shadowOf(chart).getNextStartedActivity();
    }

    static String screen(Activity a) {
        // Reuses RecordListTest.text on the decor view, so every TextView in the window is joined,
        // each followed by a space.
        return RecordListTest.text(a.getWindow().getDecorView());
    }

    /** Opens the hub and taps the tile with this title; returns the screen it starts. */
    Intent hubTile(String title) {
        MemberDataMainActivity hub = launch(MemberDataMainActivity.class);
        GridView tiles = hub.findViewById(R.id.gv_layout);
        // Clicks every tile whose text contains the title, not just the first, and passes the
        // child index as both position and id.
        for (int i = 0; i < tiles.getCount(); i++) {
            if (RecordListTest.text(tiles.getChildAt(i)).contains(title)) tiles.performItemClick(tiles.getChildAt(i), i, i);
        }
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void hubMenuFollowsTheRole() throws Exception {
        signInWithOss("13800000003");
        GridView tiles = launch(MemberDataMainActivity.class).findViewById(R.id.gv_layout);
        // The account signed in first sees only two tiles, and its change-report tile opens the
        // report list.
        assertEquals(2, tiles.getCount());
        assertEquals(SafeConfideListActivity.class.getName(), hubTile("人员变动通报").getComponent().getClassName());
        signInWithOss("13800000002");
        // A second account gets five tiles, and its personnel-statistics tile opens the member
        // chart.
        assertEquals(5, ((GridView) launch(MemberDataMainActivity.class).findViewById(R.id.gv_layout)).getCount());
        assertEquals(MemberChartActivity.class.getName(), hubTile("人员信息统计").getComponent().getClassName());
    }

    @Test
    public void personnelStatisticsDrillDown() throws Exception {
        signInWithOss("13800000002");
        // Each slice tap drills one level down: the overall chart opens a branch chart, the branch
        // chart opens a department chart, and that one opens the member list, where the member
        // code must appear.
        MemberChartActivity chart = launch(hubTile("人员信息统计"), MemberChartActivity.class);
        SubMemberChartActivity branch = launch(tapSlice(chart), SubMemberChartActivity.class);
        assertTrue(screen(branch).startsWith("南京分公司"));
        SubMemberChartActivity department = launch(tapSlice(branch), SubMemberChartActivity.class);
        assertTrue(screen(department).startsWith("综合部"));
        MemberChartListActivity member = launch(tapSlice(department), MemberChartListActivity.class);
        waitUntil(() -> screen(member).contains("RY0302001"));
    }

    @Test
    public void levelTabCountsOnlyThatLevel() throws Exception {
        signInWithOss("13800000002");
        MemberChartActivity chart = launch(MemberChartActivity.class);
        View legend = chart.findViewById(R.id.lv_legend);
        waitUntil(() -> RecordListTest.text(legend).contains("南京分公司"));
        ((ViewGroup) chart.findViewById(R.id.segTabLayout)).getChildAt(1).performClick();
        waitUntil(() -> !RecordListTest.text(legend).contains("南京分公司"));
        assertTrue(RecordListTest.text(legend).contains("办公室"));
    }

    @Test
    public void safeCheckStatistics() throws Exception {
        signInWithOss("13800000002");
        ChartMainActivity chart = launch(hubTile("安全检查统计"), ChartMainActivity.class);
        RecyclerView people = chart.findViewById(R.id.recycler_chart);
        waitUntil(() -> RecordListTest.text(people).contains("李娜"));
        // Row 1 is the second person in the list, and tapping its progress bar opens that person's
        // detail.
        people.getChildAt(1).findViewById(R.id.progress).performClick();
        ChartDetailActivity detail = launch(shadowOf(chart).getNextStartedActivity(), ChartDetailActivity.class);
        waitUntil(() -> screen(detail).contains("TW0305001"));
        ((ViewGroup) chart.findViewById(R.id.tab_chart_content)).getChildAt(1).performClick();
        DepartmentChartActivity department = launch(tapSlice(chart), DepartmentChartActivity.class);
        waitUntil(() -> screen(department).contains("李娜"));
    }
}
