/*
 * Applies the time popup to the list screen. Tapping the selected option again deselects it; any
 * other tap selects that option. The end is always reset to the close of today and the start is
 * derived from the selection. Both labels then update, the popup closes and the list reloads.
 * selectedIndex is the activity field that the status filter's reset also sets to -1.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * 留言查询时间过滤
 */
class TimeFilterClickListener implements OnItemClickListener
{
    final SafeConfideListActivity activity;

    TimeFilterClickListener(SafeConfideListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        //用户可自己选择，可以全部取消
        if (activity.selectedIndex == position)
        {
            activity.selectedIndex = -1;
            activity.selectOnly(activity.timeItems, -1);
            activity.setFilterHighlight(activity.mTvFilterTime, activity.mIvFilterTime, false);
        } else
        {
            activity.selectedIndex = position;
            activity.selectOnly(activity.timeItems, position);
            activity.setFilterHighlight(activity.mTvFilterTime, activity.mIvFilterTime, true);
        }
        activity.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
        // Indices 0 to 4 go back 1, 3, 7, 30 and 365 days from the end; no selection gives 0. The
        // L on the last factor makes the product long, since 365 days is 31,536,000,000 ms and
        // exceeds the int range. Index 1 with an end of today 23:59:59 starts three days earlier
        // at 23:59:59.
        if (activity.selectedIndex == 0)
            activity.requestBody.startTime = activity.requestBody.endTime - (24 * 60 * 60 * 1000L);
        else if (activity.selectedIndex == 1)
            activity.requestBody.startTime = activity.requestBody.endTime - (3 * 24 * 60 * 60 * 1000L);
        else if (activity.selectedIndex == 2)
            activity.requestBody.startTime = activity.requestBody.endTime - (7 * 24 * 60 * 60 * 1000L);
        else if (activity.selectedIndex == 3)
            activity.requestBody.startTime = activity.requestBody.endTime - (30 * 24 * 60 * 60 * 1000L);
        else if (activity.selectedIndex == 4)
            activity.requestBody.startTime = activity.requestBody.endTime - (365 * 24 * 60 * 60 * 1000L);
        else
            activity.requestBody.startTime = 0;
        // A start of 0 shows —— instead of a date.
        if (activity.requestBody.startTime == 0)
            activity.mTvStart.setText("——");
        else
            activity.mTvStart.setText(DateUtils.formatTime(activity.requestBody.startTime, DateUtils.datePattern));
        activity.mTvEnd.setText(DateUtils.formatTime(activity.requestBody.endTime, DateUtils.datePattern));
        activity.timePopup.dismiss();
        activity.reload();
    }
}
