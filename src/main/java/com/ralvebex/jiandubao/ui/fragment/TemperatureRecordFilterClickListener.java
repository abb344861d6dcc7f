/*
 * Handles a pick in TemperatureRecordSendFragment's status filter popup by changing its
 * requestBody and filter views, then closing the popup and reloading from the start.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class TemperatureRecordFilterClickListener implements OnItemClickListener {
    final TemperatureRecordSendFragment fragment;

    TemperatureRecordFilterClickListener(TemperatureRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position 0 is a full reset: the level is cleared with choice 0 marked, and the time
        // filter is cleared too, its range running from 0 to the end of today.
        if (position == 0) {
            fragment.requestBody.level = null;
            fragment.updateStatus(fragment.statusChoices, 0);
            fragment.updateView(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);

            // -1 marks that no time choice is selected.
            fragment.selectedTimeIndex = -1;
            fragment.updateStatus(fragment.timeChoices, -1);
            fragment.updateView(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
            fragment.requestBody.startTime = 0;
            // End of the current day
            fragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(),
                    DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
            // The start label shows a dash for the zero start time, while the end label shows
            // today's date.
            fragment.mTvStart.setText("——");
            fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));
        } else {
            // Picking the current level again returns early, leaving the popup open and skipping
            // the reload: level 2 picked while level is 2 does nothing.
            if (fragment.requestBody.level != null && fragment.requestBody.level == position) {
                return;
            }
            // Other positions are stored as the level itself, so position 3 sends level 3.
            fragment.requestBody.level = position;
            fragment.updateStatus(fragment.statusChoices, position);
            fragment.updateView(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
        }
        fragment.statusPopup.dismiss();
        fragment.refreshFromStart();
    }
}
