/*
 * Time-picker callback that sets the start bound of the sent-complaint query. It refuses a day
 * after a set end time; otherwise it stores the start of that day and shows the date. It does not
 * reload the list.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

class ComplaintStartDateListener implements OnTimeSelectListener {

    final ComplaintSendFragment fragment;

    ComplaintStartDateListener(ComplaintSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // An endTime of 0 means no end bound, so the order check runs only once an end exists.
        if (fragment.requestBody.endTime > 0 && fragment.requestBody.endTime < date.getTime()) {
            fragment.showToast("开始时间应在结束时间之前");
            return;
        }
        String partOfDate = DateUtils.formatTime(date.getTime(), DateUtils.datePattern);
        // Snapping to 00:00:00 makes the bound begin at the chosen day's first second, whatever
        // time of day the picker returned.
        String dateString = partOfDate + " 00:00:00";
        fragment.requestBody.startTime = DateUtils.parseTime(dateString, DateUtils.datetimePattern);
        fragment.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
