/*
 * Item-click handler for the member-record time-preset popup. It toggles the selected preset and
 * rebuilds the start and end bounds counting back from today. It then updates both date labels,
 * closes the popup and reloads.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class MemberRecordTimeFilterListener implements OnItemClickListener {

    final MemberRecordSendFragment fragment;

    MemberRecordTimeFilterListener(MemberRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Tapping the selected preset deselects it by setting selectedIndex to -1, which later
        // leaves the range open with a start of 0.
        if (fragment.selectedIndex == position) {
            fragment.selectedIndex = -1;
            fragment.selectOption(fragment.timeModels, -1);
            fragment.updateFilterView(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
        } else {
            fragment.selectedIndex = position;
            fragment.selectOption(fragment.timeModels, position);
            fragment.updateFilterView(fragment.mTvFilterTime, fragment.mIvFilterTime, true);
        }
        // The end bound is recomputed as today at 23:59:59 on every tap, even when a preset is
        // deselected, so an end date picked by hand is replaced.
        fragment.listRequest.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
        if (fragment.selectedIndex == 0) {
            // Presets 0 to 4 count back 1, 3, 7, 30 or 365 days from the end. For preset 1 the
            // start is today at 23:59:59 minus 259,200,000 ms, the same clock time three days
            // earlier.
            fragment.listRequest.startTime = fragment.listRequest.endTime - 1 * 24 * 3600 * 1000L;
        } else if (fragment.selectedIndex == 1) {
            fragment.listRequest.startTime = fragment.listRequest.endTime - 3 * 24 * 3600 * 1000L;
        } else if (fragment.selectedIndex == 2) {
            fragment.listRequest.startTime = fragment.listRequest.endTime - 7 * 24 * 3600 * 1000L;
        } else if (fragment.selectedIndex == 3) {
            fragment.listRequest.startTime = fragment.listRequest.endTime - 30 * 24 * 3600 * 1000L;
        } else if (fragment.selectedIndex == 4) {
            fragment.listRequest.startTime = fragment.listRequest.endTime - 365 * 24 * 3600 * 1000L;
        } else {
            fragment.listRequest.startTime = 0;
        }
        // A start of 0 means no lower bound and is shown as a dash instead of a date.
        if (fragment.listRequest.startTime == 0) {
            fragment.mTvStart.setText("——");
        } else {
            fragment.mTvStart.setText(DateUtils.formatTime(fragment.listRequest.startTime, DateUtils.datePattern));
        }
        fragment.mTvEnd.setText(DateUtils.formatTime(fragment.listRequest.endTime, DateUtils.datePattern));
        fragment.timePopup.dismiss();
        fragment.reload();
    }
}
