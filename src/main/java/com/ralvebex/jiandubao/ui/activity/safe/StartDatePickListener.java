/*
 * Handles the start-date picker for the list screen. A date after the set end time is rejected
 * with a toast; otherwise the start of that day goes into the request body and the label.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

/**
 * 起始时间选择监听事件
 */
class StartDatePickListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener
{
    final SafeConfideListActivity activity;

    StartDatePickListener(SafeConfideListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v)
    {
        // An end time of 0 means none is set, so any start date passes.
        if (activity.requestBody.endTime > 0 && activity.requestBody.endTime < date.getTime())
        {
            activity.showToast("开始时间应在结束时间之前");
            return;
        }
        // Appending 00:00:00 makes the filter begin at the very start of the picked day.
        String startTimeStr = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 00:00:00";
        activity.requestBody.startTime = DateUtils.parseTime(startTimeStr, DateUtils.datetimePattern);
        activity.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
