/*
 * Handles a tap in the status popup by updating the fragment's shared request body and selection
 * state, then redrawing the popup and reloading page 1. Index 0 clears the level filter and also
 * resets the time filter and the date range to start 0 through the end of today. Any other index
 * becomes requestBody.level.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class WorkProtectionStatusFilterListener implements OnItemClickListener {
    final WorkProtectionSendFragment fragment;

    WorkProtectionStatusFilterListener(WorkProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // "All" keeps the status label highlighted but removes the time filter highlight and the
        // time selection.
        if (pos == 0) {
            fragment.requestBody.level = null;
            fragment.selectItem(fragment.statusItems, 0);
            fragment.setFilterHighlight(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);

            fragment.selectedTimeIndex = -1;
            fragment.selectItem(fragment.timeItems, -1);

            fragment.setFilterHighlight(fragment.mTvFilterTime, fragment.mIvFilterTime, false);

            long time = System.currentTimeMillis();
            fragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(time, DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
            fragment.requestBody.startTime = 0;
            fragment.mTvStart.setText("——");
            fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));
        } else {
            // Tapping the level already chosen returns early, so no redraw or request happens.
            if (fragment.requestBody.level != null && fragment.requestBody.level == pos) {
                return;
            }
            // For example, tapping the third entry (index 2) sends level 2.
            fragment.requestBody.level = pos;
            fragment.selectItem(fragment.statusItems, pos);

            fragment.setFilterHighlight(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
        }
        // Redraws the popup's check marks before the list reloads.
        fragment.statusPopup.notifyDataChanged();
        fragment.refresh();
    }
}
