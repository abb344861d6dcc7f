/*
 * Date-picker listener that sets the filter's start time to 00:00:00 on the chosen day. If an end
 * time earlier than the picked instant is already set, it shows a message instead.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class WorkProtectionStartDateListener implements OnTimeSelectListener {

    final WorkProtectionSendFragment fragment;

    WorkProtectionStartDateListener(WorkProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // An end time of 0 counts as unset; an end time of 23:59:59 on the same day as the pick is
        // later than the picked instant, so that pick is accepted.
        if (fragment.requestBody.endTime > 0L && fragment.requestBody.endTime < date.getTime()) {
            fragment.showMessage("开始时间应在结束时间之前");
        } else {
            String datetime = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 00:00:00";
            fragment.requestBody.startTime = DateUtils.parseTime(datetime, DateUtils.datetimePattern);
            fragment.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
        }
    }
}
