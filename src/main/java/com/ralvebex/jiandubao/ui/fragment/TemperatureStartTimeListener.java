/*
 * Applies a date chosen in the start picker of TemperatureRecordSendFragment. It rejects a start
 * that falls after a set end time; otherwise it stores midnight of that day as the request's start
 * time and shows the date.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class TemperatureStartTimeListener implements OnTimeSelectListener {
    final TemperatureRecordSendFragment fragment;

    TemperatureStartTimeListener(TemperatureRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // An endTime of 0 counts as unset, so no order check is made against it.
        if (fragment.requestBody.endTime > 0 && fragment.requestBody.endTime < date.getTime()) {
            fragment.showTip("开始时间应在结束时间之前");
            return;
        }
        String strTime = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 00:00:00";
        fragment.requestBody.startTime = DateUtils.parseTime(strTime, DateUtils.datetimePattern);
        fragment.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
