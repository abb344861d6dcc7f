/*
 * Date-picker listener that sets the filter's end time to 23:59:59 on the chosen day. If a start
 * time later than the picked instant is already set, it shows a message instead.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class WorkProtectionEndDateListener implements OnTimeSelectListener {

    final WorkProtectionSendFragment fragment;

    WorkProtectionEndDateListener(WorkProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A start time of 0 counts as unset and skips the check; startTime is compared with the
        // picked instant, not with the end of that day.
        if (fragment.requestBody.startTime > 0L && fragment.requestBody.startTime > date.getTime()) {
            fragment.showMessage("结束时间应在开始时间之后");
        } else {
            String datetime = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 23:59:59";
            fragment.requestBody.endTime = DateUtils.parseTime(datetime, DateUtils.datetimePattern);
            fragment.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
        }
    }
}
