package com.ralvebex.jiandubao.ui.activity.member;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class MemberChartEndListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    final MemberChartActivity activity;

    MemberChartEndListener(MemberChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // An end before the chosen start is refused with a message. A startTime of 0 or less
        // skips this check.
        if (activity.startTime > 0 && activity.startTime > date.getTime()) {
            activity.showToast("结束时间应在开始时间之后");
            return;
        }
        activity.endTime = date.getTime();
        activity.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
