/*
 * Handles an end-date pick by rejecting a date before the chosen start time; otherwise it stores
 * the last second of that day as the request's end time and shows the date.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class EndDateSelectListener implements OnTimeSelectListener {
    final FoodProtectionSendFragment fragment;

    EndDateSelectListener(FoodProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A startTime of 0 means no start date is chosen yet, so any end date passes.
        if (fragment.requestBody.startTime > 0 && fragment.requestBody.startTime > date.getTime()) {
            fragment.showToast("结束时间应在开始时间之后");
            return;
        }
        // Keeps only the day and appends 23:59:59, so a pick at noon still covers the whole day.
        String time = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 23:59:59";
        fragment.requestBody.endTime = DateUtils.parseTime(time, DateUtils.datetimePattern);
        fragment.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
