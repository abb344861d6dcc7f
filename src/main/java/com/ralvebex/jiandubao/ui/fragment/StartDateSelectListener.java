/*
 * Handles a start-date pick by rejecting a date after the chosen end time; otherwise it stores the
 * first second of that day as the request's start time and shows the date.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class StartDateSelectListener implements OnTimeSelectListener {
    final FoodProtectionSendFragment fragment;

    StartDateSelectListener(FoodProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // An endTime of 0 means no end date is chosen yet, so any start date passes.
        if (fragment.requestBody.endTime > 0 && fragment.requestBody.endTime < date.getTime()) {
            fragment.showToast("开始时间应在结束时间之前");
            return;
        }
        // Drops the time of day and appends 00:00:00, so the range begins at the start of the
        // picked day.
        String time = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 00:00:00";
        fragment.requestBody.startTime = DateUtils.parseTime(time, DateUtils.datetimePattern);
        fragment.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
