/*
 * Item-click handler for the time-preset popup. It toggles the selected preset and rebuilds the
 * start and end bounds counting back from today. It then updates both date labels, closes the
 * popup and refreshes the list.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ComplaintTimeFilterListener implements OnItemClickListener {

    final ComplaintSendFragment fragment;

    ComplaintTimeFilterListener(ComplaintSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Tapping the selected preset deselects it by setting selectedSort to -1, which later
        // leaves the range open with a start of 0.
        if (fragment.selectedSort == position) {
            fragment.selectedSort = -1;
            fragment.selectOption(fragment.timeOptionList, -1);
            fragment.updateFilterState(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
        } else {
            fragment.selectedSort = position;
            fragment.selectOption(fragment.timeOptionList, position);
            fragment.updateFilterState(fragment.mTvFilterTime, fragment.mIvFilterTime, true);
        }
        // The end bound is recomputed as today at 23:59:59 on every tap, even when a preset is
        // deselected, so an end date picked by hand is replaced.
        fragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
        if (fragment.selectedSort == 0) {
            // Presets 0 to 4 count back 1, 3, 7, 30 or 365 days from the end. For preset 2 the
            // start is today at 23:59:59 minus 604,800,000 ms, the same clock time seven days
            // earlier.
            fragment.requestBody.startTime = fragment.requestBody.endTime - 1 * 24 * 3600 * 1000L;
        } else if (fragment.selectedSort == 1) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 3 * 24 * 3600 * 1000L;
        } else if (fragment.selectedSort == 2) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 7 * 24 * 3600 * 1000L;
        } else if (fragment.selectedSort == 3) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 30 * 24 * 3600 * 1000L;
        } else if (fragment.selectedSort == 4) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 365 * 24 * 3600 * 1000L;
        } else {
            fragment.requestBody.startTime = 0;
        }
        // A start of 0 means no lower bound and is shown as a dash instead of a date.
        if (fragment.requestBody.startTime == 0) {
            fragment.mTvStart.setText("——");
        } else {
            fragment.mTvStart.setText(DateUtils.formatTime(fragment.requestBody.startTime, DateUtils.datePattern));
        }
        fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));
        fragment.timeWindow.dismiss();
        fragment.refreshList();
    }
}
