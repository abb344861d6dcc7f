/*
 * Applies the status popup to the list screen's request body and reloads. Position 0 clears the
 * status and time filters: status becomes null, the time choice is deselected, and the range
 * resets to no start and an end at the close of today. Any other position becomes the status.
 * Picking the status already in force returns early, leaving the popup open and skipping the
 * reload.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * 留言状态过滤
 */
class StatusFilterClickListener implements OnItemClickListener
{
    final SafeConfideListActivity activity;

    StatusFilterClickListener(SafeConfideListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 留言筛选
     */
    @Override
    public void onItemClick(View view, int position)
    {
        if (position == 0)
        {
            activity.requestBody.status = null;
            activity.selectOnly(activity.statusItems, position);
            activity.setFilterHighlight(activity.mTvFilterStatus, activity.mIvFilterStatus, false);

            activity.selectedIndex = -1;
            activity.selectOnly(activity.timeItems, -1);
            activity.setFilterHighlight(activity.mTvFilterTime, activity.mIvFilterTime, false);

            // The end is today formatted to a date and reparsed with 23:59:59; the start label
            // shows —— for no start.
            activity.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
            activity.requestBody.startTime = 0;
            activity.mTvStart.setText("——");
            activity.mTvEnd.setText(DateUtils.formatTime(activity.requestBody.endTime, DateUtils.datePattern));
        } else if (activity.requestBody.status == null || activity.requestBody.status != position)
        {//变化了
            activity.requestBody.status = position;
            activity.selectOnly(activity.statusItems, position);
            activity.setFilterHighlight(activity.mTvFilterStatus, activity.mIvFilterStatus, true);
        } else
        {
            return;
        }
        activity.statusPopup.dismiss();
        activity.reload();
    }
}
