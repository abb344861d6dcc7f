/*
 * Applies a tap in FoodProtectionSendFragment's time range popup. Tapping the selected option
 * clears the choice, and tapping another option selects it. The end time is then recomputed as the
 * last second of today. The start is that end minus the chosen span, or 0 when nothing is
 * selected. Both dates are shown, the popup is notified and the list is refreshed.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * 食品防护时间过滤监听
 */
class FoodProtectionTimeRangeListener implements OnItemClickListener {
    final FoodProtectionSendFragment fragment;

    FoodProtectionTimeRangeListener(FoodProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // selectedTimeIndex -1 means no range, so a second tap on the same option toggles back to
        // that state.
        if (fragment.selectedTimeIndex == position) {
            fragment.selectedTimeIndex = -1;
            fragment.selectOption(fragment.timeOptions, -1);
            fragment.updateFilterStyle(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
        } else {
            fragment.selectedTimeIndex = position;
            fragment.selectOption(fragment.timeOptions, position);
            fragment.updateFilterStyle(fragment.mTvFilterTime, fragment.mIvFilterTime, true);
        }
        // Formatting now as a date, appending 23:59:59 and parsing it back gives the last second
        // of today, whichever option was tapped.
        fragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
        if (fragment.selectedTimeIndex == 0) {
            // Example: index 1 subtracts 3 × 86,400,000 = 259,200,000 ms, so start is 23:59:59
            // three days before today's end. The trailing L makes each product long.
            fragment.requestBody.startTime = fragment.requestBody.endTime - 24 * 60 * 60 * 1000L;
        } else if (fragment.selectedTimeIndex == 1) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 3 * 24 * 60 * 60 * 1000L;
        } else if (fragment.selectedTimeIndex == 2) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 7 * 24 * 60 * 60 * 1000L;
        } else if (fragment.selectedTimeIndex == 3) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 30 * 24 * 60 * 60 * 1000L;
        } else if (fragment.selectedTimeIndex == 4) {
            fragment.requestBody.startTime = fragment.requestBody.endTime - 365 * 24 * 60 * 60 * 1000L;
        } else {
            fragment.requestBody.startTime = 0L;
        }
        fragment.mTvStart.setText(DateUtils.formatTime(fragment.requestBody.startTime, DateUtils.datePattern));
        fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));
        fragment.timePopup.notifyDataChanged();
        fragment.refresh();
    }
}
