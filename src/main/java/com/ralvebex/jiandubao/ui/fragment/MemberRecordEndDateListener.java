/*
 * Time-picker callback that sets the end bound of the sent member-record query. It refuses a day
 * before a set start time; otherwise it stores the end of that day and shows the date. It does not
 * reload the list.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.common.DateUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import android.view.View;

import java.util.Date;

class MemberRecordEndDateListener implements OnTimeSelectListener {

    final MemberRecordSendFragment fragment;

    MemberRecordEndDateListener(MemberRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A startTime of 0 means no start bound, so the order check runs only once a start has
        // been chosen.
        if (fragment.listRequest.startTime > 0 && fragment.listRequest.startTime > date.getTime()) {
            fragment.showToast("结束时间应在开始时间之后");
            return;
        }
        String partOfDate = DateUtils.formatTime(date.getTime(), DateUtils.datePattern);
        // Snapping to 23:59:59 keeps the whole chosen day in range, so a pick at 10:30 still
        // yields that day's last second.
        String dateString = partOfDate + " 23:59:59";
        fragment.listRequest.endTime = DateUtils.parseTime(dateString, DateUtils.datetimePattern);
        fragment.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
