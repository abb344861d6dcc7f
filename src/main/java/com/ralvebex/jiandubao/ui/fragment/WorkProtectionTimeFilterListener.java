/*
 * Handles a tap in the time popup by toggling the chosen range and setting the shared request
 * body's start and end times, then updating the date labels and reloading page 1. The end is
 * always the last second of today, and the start is that end minus 1, 3, 7, 30 or 365 days for
 * indexes 0 to 4, or 0 when no range is chosen.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class WorkProtectionTimeFilterListener implements OnItemClickListener {
    final WorkProtectionSendFragment fragment;

    WorkProtectionTimeFilterListener(WorkProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Tapping the entry already chosen deselects it, which leaves no range and a start of 0.
        if (fragment.selectedTimeIndex == pos) {
            fragment.selectedTimeIndex = -1;
            fragment.selectItem(fragment.timeItems, -1);
            fragment.setFilterHighlight(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
        } else {
            fragment.selectedTimeIndex = pos;
            fragment.selectItem(fragment.timeItems, pos);
            fragment.setFilterHighlight(fragment.mTvFilterTime, fragment.mIvFilterTime, true);
        }

        long time = System.currentTimeMillis();
        // Recomputed on every tap, so the range is always relative to the current day.
        fragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(time, DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);

        if (fragment.selectedTimeIndex == 0) {
            // Example: if the end is today at 23:59:59, index 0 gives a start of yesterday at
            // 23:59:59, 86,400,000 ms earlier.
            fragment.requestBody.startTime = fragment.requestBody.endTime - 86400L * 1000;
        } else if (fragment.selectedTimeIndex == 1) {
            // Index 1 subtracts 259,200,000 ms, which is three days.
            fragment.requestBody.startTime = fragment.requestBody.endTime - 86400L * 3 * 1000;
        } else if (fragment.selectedTimeIndex == 2) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 86400L * 7 * 1000;
        } else if (fragment.selectedTimeIndex == 3) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 86400L * 30 * 1000;
        } else if (fragment.selectedTimeIndex == 4) {
            // Index 4 subtracts 365 × 86,400,000 = 31,536,000,000 ms. The long literal keeps the
            // product from overflowing int.
            fragment.requestBody.startTime = fragment.requestBody.endTime - 86400L * 365 * 1000;
        } else {
            // Reached when selectedTimeIndex is -1 after a deselect.
            fragment.requestBody.startTime = 0;
        }

        // Both labels show the new range, so they also replace any dates chosen earlier in the
        // pickers.
        fragment.mTvStart.setText(DateUtils.formatTime(fragment.requestBody.startTime, DateUtils.datePattern));
        fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));

        fragment.timePopup.notifyDataChanged();
        fragment.refresh();

    }
}
