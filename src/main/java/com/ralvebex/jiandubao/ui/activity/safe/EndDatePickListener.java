/*
 * Handles the end-date picker for the list screen. A day before the set start time is rejected
 * with a toast; otherwise the end of that day is stored in the shared request body and the date is
 * shown.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

/**
 * 结束时间选择监听事件
 */
class EndDatePickListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener
{

    final SafeConfideListActivity activity;

    EndDatePickListener(SafeConfideListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v)
    {
        // A start time of 0 means none is set, so any end date passes.
        if (activity.requestBody.startTime > 0 && activity.requestBody.startTime > date.getTime())
        {
            activity.showToast("结束时间应在开始时间之后");
            return;
        }
        // Appending 23:59:59 makes the filter cover the whole picked day.
        String endTimeStr = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 23:59:59";
        activity.requestBody.endTime = DateUtils.parseTime(endTimeStr, DateUtils.datetimePattern);
        activity.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));

    }
}
