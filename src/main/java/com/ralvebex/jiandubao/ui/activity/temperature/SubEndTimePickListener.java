/*
 * Accepts a picked end date for SubTemperatureChartActivity only if no start is set or the start
 * is not later; an accepted date is stored in epoch milliseconds and shown formatted.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class SubEndTimePickListener implements OnTimeSelectListener {
    final SubTemperatureChartActivity activity;

    SubEndTimePickListener(SubTemperatureChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A startTime of 0 means no start is set, so any end passes. With a start of 5000 ms, an
        // end of 4000 ms is refused and endTime keeps its old value, while equal times are
        // accepted.
        if (activity.startTime > 0 && activity.startTime > date.getTime()) {
            activity.showToast("结束时间应在开始时间之后");
        } else {
            activity.endTime = date.getTime();
            activity.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
        }
    }
}
