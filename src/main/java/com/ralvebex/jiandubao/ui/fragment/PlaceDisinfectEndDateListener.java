/*
 * Sets the end of the fragment's date range from a picked date, refusing it with a toast when a
 * set start lies after it.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class PlaceDisinfectEndDateListener implements OnTimeSelectListener {
    final PlaceDisinfectSendFragment fragment;

    PlaceDisinfectEndDateListener(PlaceDisinfectSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // startTime 0 means no start. A start set by the start listener is 00:00:00 of its day, so
        // picking that same day passes.
        if (fragment.requestBody.startTime > 0 && fragment.requestBody.startTime > date.getTime()) {
            fragment.showToast("结束时间应在开始时间之后");
        }
        else {
            // Snapping to 23:59:59 keeps the whole picked day inside the range.
            String dateStr = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 23:59:59";
            fragment.requestBody.endTime = DateUtils.parseTime(dateStr, DateUtils.datetimePattern);
            fragment.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
        }
    }
}
