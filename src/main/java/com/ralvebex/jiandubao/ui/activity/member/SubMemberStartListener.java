/*
 * Takes the start date from the sub-member chart's picker, storing it in startTime and showing it
 * in mTvStart; the chart reloads only when filtering is pressed.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class SubMemberStartListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    final SubMemberChartActivity activity;

    SubMemberStartListener(SubMemberChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A start after a chosen end gets a toast and is ignored.
        if (activity.endTime > 0 && activity.endTime < date.getTime()) {
            activity.showToast("开始时间应在结束时间之前");
            return;
        }
        activity.startTime = date.getTime();
        activity.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
