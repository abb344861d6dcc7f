/*
 * Handles choices from the status popup of PlaceDisinfectSendFragment. Position 0 clears the level
 * filter and the time filter, leaving a range that ends today with no start. Any other position
 * becomes requestBody.level. Unless the current level is chosen again, the popup then closes and
 * the list reloads.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class StatusFilterClickListener implements OnItemClickListener {

    final PlaceDisinfectSendFragment placeDisinfectFragment;

    StatusFilterClickListener(PlaceDisinfectSendFragment placeDisinfectFragment) {
        this.placeDisinfectFragment = placeDisinfectFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            // "All" clears the level and also resets the time filter
            placeDisinfectFragment.requestBody.level = null;
            placeDisinfectFragment.setSelectedOption(placeDisinfectFragment.statusOptions, 0);
            // The status header stays marked active even for "All".
            placeDisinfectFragment.setFilterActive(placeDisinfectFragment.mTvFilterStatus, placeDisinfectFragment.mIvFilterStatus, true);
            placeDisinfectFragment.selectedTimeIndex = -1;
            placeDisinfectFragment.setSelectedOption(placeDisinfectFragment.timeOptions, -1);
            placeDisinfectFragment.setFilterActive(placeDisinfectFragment.mTvFilterTime, placeDisinfectFragment.mIvFilterTime, false);
            // Today's date is formatted with datePattern, " 23:59:59" is appended, and the result
            // is parsed with datetimePattern, which gives the last second of the current day.
            placeDisinfectFragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
            // The start time is cleared and its label is set to a dash.
            placeDisinfectFragment.requestBody.startTime = 0;
            placeDisinfectFragment.mTvStart.setText("——");
            placeDisinfectFragment.mTvEnd.setText(DateUtils.formatTime(placeDisinfectFragment.requestBody.endTime, DateUtils.datePattern));
        } else {
            // Choosing the current level again returns early, so the popup stays open and nothing
            // reloads. level is checked for null before ==, which avoids unboxing null.
            if (placeDisinfectFragment.requestBody.level != null && placeDisinfectFragment.requestBody.level == position) {
                return;
            }
            // The position is stored directly as the level, so option 1 maps to level 1.
            placeDisinfectFragment.requestBody.level = position;
            placeDisinfectFragment.setSelectedOption(placeDisinfectFragment.statusOptions, position);
            placeDisinfectFragment.setFilterActive(placeDisinfectFragment.mTvFilterStatus, placeDisinfectFragment.mIvFilterStatus, true);
        }
        placeDisinfectFragment.statusPopup.dismiss();
        placeDisinfectFragment.reloadList();
    }
}
