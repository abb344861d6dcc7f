/*
 * Sets the start of the fragment's date range from a picked date, refusing it with a toast when a
 * set end lies before it.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class PlaceDisinfectStartDateListener implements OnTimeSelectListener {
    final PlaceDisinfectSendFragment fragment;

    PlaceDisinfectStartDateListener(PlaceDisinfectSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // endTime 0 means no end. An end set by the end listener is 23:59:59 of its day, so
        // picking that same day passes.
        if (fragment.requestBody.endTime > 0 && fragment.requestBody.endTime < date.getTime()) {
            fragment.showToast("开始时间应在结束时间之前");
        }
        else {
            // Snapping to 00:00:00 makes the range begin at the start of the picked day.
            String dateStr = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 00:00:00";
            fragment.requestBody.startTime = DateUtils.parseTime(dateStr, DateUtils.datetimePattern);
            fragment.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
        }
    }
}
