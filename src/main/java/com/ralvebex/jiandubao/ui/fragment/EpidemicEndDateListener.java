/*
 * Handles the date picked for the end of a range. A day before the chosen start is rejected with a
 * message. Otherwise the end is stored in the fragment's request body as the last second of that
 * day, and the date is shown.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.ralvebex.jiandubao.common.DateUtils;

import java.util.Date;

class EpidemicEndDateListener implements OnTimeSelectListener {
  final EpidemicSendFragment fragment;

  EpidemicEndDateListener(EpidemicSendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTimeSelect(Date date, View v) {
    // A startTime of 0 means no start has been picked yet, so the check only runs once a start
    // exists.
    if (fragment.requestBody.startTime > 0 && fragment.requestBody.startTime > date.getTime()) {
      fragment.showMessage("结束时间应在开始时间之后");
      return;
    }

    // Appending 23:59:59 to the bare date makes the range cover the whole end day, not just its
    // first instant.
    String dt = DateUtils.formatTime(date.getTime(), DateUtils.datePattern) + " 23:59:59";
    fragment.requestBody.endTime = DateUtils.parseTime(dt, DateUtils.datetimePattern);
    fragment.mTvEnd.setText(DateUtils.formatDate(date, DateUtils.datePattern));
  }
}
