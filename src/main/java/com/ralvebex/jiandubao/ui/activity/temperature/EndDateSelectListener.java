/*
 * Sets the filter's end to 23:59:59 of the picked day, so the whole day is included, in the list
 * activity's shared request body, and shows the date.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class EndDateSelectListener implements OnTimeSelectListener{

    final ExceptionListActivity activity;

    EndDateSelectListener(ExceptionListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // An end time of 0 means unset and skips this check. An end before a set start only shows
        // a toast and changes nothing.
        if(activity.requestBody.startTime > 0 && activity.requestBody.startTime > date.getTime()){
            activity.showToast("结束时间应在开始时间之后");
            return;
        }
        String endTime = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 23:59:59";
        activity.requestBody.endTime =  DateUtils.parseTime(endTime, DateUtils.datetimePattern);
        activity.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
    }
}
