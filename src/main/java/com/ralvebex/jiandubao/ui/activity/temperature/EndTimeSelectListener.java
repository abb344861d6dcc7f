/*
 * Handles a date chosen in TemperatureChartActivity's end picker: it rejects a date earlier than a
 * start already set, and otherwise stores the date's milliseconds in endTime and shows it in
 * mTvEnd.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class EndTimeSelectListener implements OnTimeSelectListener {

    final TemperatureChartActivity activity;

    EndTimeSelectListener(TemperatureChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // 校验
        if (activity.startTime > 0 && activity.startTime > date.getTime()) {
            activity.showToast("结束时间应在开始时间之后");
            return;
        }
        activity.endTime = date.getTime();
        activity.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
