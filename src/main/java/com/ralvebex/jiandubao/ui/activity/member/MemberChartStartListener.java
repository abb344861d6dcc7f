/*
 * Stores the start date picked in a time picker on MemberChartActivity and shows it, formatted
 * with datePattern, in mTvStart.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class MemberChartStartListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    final MemberChartActivity activity;

    MemberChartStartListener(MemberChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A start later than a chosen end is refused with a toast and nothing changes; an endTime
        // of 0 or less skips the check.
        if (activity.endTime > 0 && activity.endTime < date.getTime()) {
            activity.showToast("开始时间应在结束时间之前");
            return;
        }
        activity.startTime = date.getTime();
        activity.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
