/*
 * Handles the date picked for the start of a range. A day after the chosen end is rejected with a
 * message. Otherwise the start is stored in the fragment's request body as midnight of that day,
 * and the date is shown.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class EpidemicStartDateListener implements OnTimeSelectListener {
  final EpidemicSendFragment fragment;

  EpidemicStartDateListener(EpidemicSendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTimeSelect(Date date, View v) {
    // An endTime of 0 means no end is set, so any start day is accepted then.
    if (fragment.requestBody.endTime > 0 && fragment.requestBody.endTime < date.getTime()) {
      fragment.showMessage("开始时间应在结束时间之前");
      return;
    }

    // Rebuilding the value from the bare date plus 00:00:00 drops the picker's time of day, so the
    // range begins at the start of the day.
    String dt = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 00:00:00";
    fragment.requestBody.startTime = DateUtils.parseTime(dt, DateUtils.datetimePattern);
    fragment.mTvStart.setText(DateUtils.formatDate(date, DateUtils.datePattern));
  }
}
