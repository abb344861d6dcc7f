/*
 * Applies the same start-date check and storage as the sub-chart listener, but to
 * TemperatureChartActivity: an accepted date sets startTime in epoch milliseconds and fills
 * mTvStart.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class TemperatureStartTimePickListener implements OnTimeSelectListener {
    final TemperatureChartActivity activity;

    TemperatureStartTimePickListener(TemperatureChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Unset endTime is 0, so any start passes. Otherwise a start later than the end is
        // refused, for example 5000 ms against 4000 ms, and the earlier start stays in place.
        if (activity.endTime > 0 && activity.endTime < date.getTime()) {
            activity.showToast("开始时间应在结束时间之前");
        } else {
            activity.startTime = date.getTime();
            activity.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
        }
    }
}
