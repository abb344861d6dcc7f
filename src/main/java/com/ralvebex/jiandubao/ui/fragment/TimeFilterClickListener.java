/*
 * Handles choices from the time popup of PlaceDisinfectSendFragment. Choosing the selected option
 * again clears it; otherwise the option becomes selectedTimeIndex. Either way, endTime is reset to
 * the last second of today and startTime is derived from the index. Both date labels are then
 * updated, the popup closes and the list reloads.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class TimeFilterClickListener implements OnItemClickListener {

    final PlaceDisinfectSendFragment placeDisinfectFragment;

    TimeFilterClickListener(PlaceDisinfectSendFragment placeDisinfectFragment) {
        this.placeDisinfectFragment = placeDisinfectFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A selectedTimeIndex of -1 means no time option is chosen, which is also the state after
        // a toggle-off.
        if (placeDisinfectFragment.selectedTimeIndex == position) {
            placeDisinfectFragment.selectedTimeIndex = -1;
            placeDisinfectFragment.setSelectedOption(placeDisinfectFragment.timeOptions, -1);
            placeDisinfectFragment.setFilterActive(placeDisinfectFragment.mTvFilterTime, placeDisinfectFragment.mIvFilterTime, false);
        } else {
            placeDisinfectFragment.selectedTimeIndex = position;
            placeDisinfectFragment.setSelectedOption(placeDisinfectFragment.timeOptions, position);
            placeDisinfectFragment.setFilterActive(placeDisinfectFragment.mTvFilterTime, placeDisinfectFragment.mIvFilterTime, true);
        }
        // This is recomputed on every click, so the range always ends at the close of the current
        // day, even if the day has changed since the last choice.
        placeDisinfectFragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
        // Start time goes back 1, 3, 7, 30 or 365 days from the end of today; no selection means no lower bound
        if (placeDisinfectFragment.selectedTimeIndex == 0) {
            // The windows are fixed multiples of 24 hours. For example, index 2 subtracts 7 ×
            // 86,400,000 = 604,800,000 ms from endTime.
            placeDisinfectFragment.requestBody.startTime = placeDisinfectFragment.requestBody.endTime - 1L * 24L * 60L * 60L * 1000L;
        } else if (placeDisinfectFragment.selectedTimeIndex == 1) {
            placeDisinfectFragment.requestBody.startTime = placeDisinfectFragment.requestBody.endTime - 3L * 24L * 60L * 60L * 1000L;
        } else if (placeDisinfectFragment.selectedTimeIndex == 2) {
            placeDisinfectFragment.requestBody.startTime = placeDisinfectFragment.requestBody.endTime - 7L * 24L * 60L * 60L * 1000L;
        } else if (placeDisinfectFragment.selectedTimeIndex == 3) {
            placeDisinfectFragment.requestBody.startTime = placeDisinfectFragment.requestBody.endTime - 30L * 24L * 60L * 60L * 1000L;
        } else if (placeDisinfectFragment.selectedTimeIndex == 4) {
            placeDisinfectFragment.requestBody.startTime = placeDisinfectFragment.requestBody.endTime - 365L * 24L * 60L * 60L * 1000L;
        } else {
            // Index -1, or any index above 4, gives a startTime of 0.
            placeDisinfectFragment.requestBody.startTime = 0L;
        }
        // Unlike the status filter's "All" option, which shows a dash, this always fills the start
        // label from formatTime, even when startTime is 0.
        placeDisinfectFragment.mTvStart.setText(DateUtils.formatTime(placeDisinfectFragment.requestBody.startTime, DateUtils.datePattern));
        placeDisinfectFragment.mTvEnd.setText(DateUtils.formatTime(placeDisinfectFragment.requestBody.endTime, DateUtils.datePattern));
        placeDisinfectFragment.timePopup.dismiss();
        placeDisinfectFragment.reloadList();
    }
}
