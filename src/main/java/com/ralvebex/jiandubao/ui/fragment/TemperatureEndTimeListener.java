/*
 * Handles the end date chosen in TemperatureRecordSendFragment's picker. It rejects a date before
 * a set start; otherwise it stores that day's last second as endTime and shows the date.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class TemperatureEndTimeListener implements OnTimeSelectListener {
    final TemperatureRecordSendFragment fragment;

    TemperatureEndTimeListener(TemperatureRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // startTime 0 means no start is set, so any end date passes.
        if (fragment.requestBody.startTime > 0 && fragment.requestBody.startTime > date.getTime()) {
            fragment.showToast("结束时间应在开始时间之后");
        } else {
            String timeStr = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 23:59:59";
            fragment.requestBody.endTime = DateUtils.parseTime(timeStr, DateUtils.datetimePattern);
            fragment.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
        }
    }
}
