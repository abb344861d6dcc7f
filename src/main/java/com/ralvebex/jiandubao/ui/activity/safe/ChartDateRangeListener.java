/*
 * Recomputes the chart's time window when a date-range tab is picked, then reloads the summary for
 * whichever top tab is showing.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.Date;

/**
 * Date-range tabs end at 23:59:59 today: 0 = last day, 1 = 7 days, 2 = 30 days, 3 = 365 days. Any
 * other position leaves startTime unchanged.
 */
class ChartDateRangeListener implements TabSelectListener {

    final ChartMainActivity activity;

    ChartDateRangeListener(ChartMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        String str = DateUtils.formatDate(new Date(), DateUtils.datePattern);
        // endTime is the last second of today. The code formats today's date, appends 23:59:59 and
        // parses the result back to epoch milliseconds.
        activity.endTime = DateUtils.parseTime(str + " 23:59:59", DateUtils.datetimePattern);
        if (position == 0) {
            // With endTime at 23:59:59 today, startTime becomes 23:59:59 yesterday, exactly
            // 86,400,000 ms earlier.
            activity.startTime = activity.endTime - 3600L * 1000 * 24;
        } else if (position == 1) {
            activity.startTime = activity.endTime - 3600L * 1000 * 24 * 7;
        } else if (position == 2) {
            activity.startTime = activity.endTime - 3600L * 1000 * 24 * 30;
        } else if (position == 3) {
            // The 3600L keeps the product in long arithmetic: 365 days is 31,536,000,000 ms, which
            // would overflow an int.
            activity.startTime = activity.endTime - 3600L * 1000 * 24 * 365;
        }
        // The range index is saved separately for each top tab. Top tab 0 also empties adapterData
        // before making its request.
        if (activity.mTabLayout.getCurrentTab() == 0) {
            activity.personalTabIndex = position;
            activity.adapterData.clear();
            activity.requestDepartmentSummary();
        } else {
            activity.departmentTabIndex = position;
            activity.requestPersonalSummary();
        }
    }

    /**
     * Reselecting a tab does nothing, so the same range is not requested again.
     */
    @Override
    public void onTabReselect(int position) {

    }
}
