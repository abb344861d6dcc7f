/*
 * Sets the filter's start to midnight of the picked day in the list activity's shared request
 * body, and shows the date.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class StartDateSelectListener implements OnTimeSelectListener {

    final ExceptionListActivity activity;

    StartDateSelectListener(ExceptionListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // An end time of 0 means unset and skips this check. A start after a set end only shows a
        // toast and changes nothing. The stored end is 23:59:59, so picking the end's own day
        // passes.
        if(activity.requestBody.endTime > 0 && activity.requestBody.endTime < date.getTime()){
            activity.showToast("开始时间应在结束时间之前");
            return;
        }
        String startTime = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 00:00:00";
        activity.requestBody.startTime = DateUtils.parseTime(startTime, DateUtils.datetimePattern);
        activity.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
