/*
 * Applies a choice from the list's status popup to the shared request body, then closes the popup
 * and reloads. Position 0 clears the status and also resets the time filter; any other position
 * becomes the status value.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class StatusFilterListener implements OnItemClickListener{

    final ExceptionListActivity activity;

    StatusFilterListener(ExceptionListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if(position == 0){
            activity.requestBody.status = null;
            activity.cycleClick(activity.statusModels, 0);
            activity.showTextSelected(activity.mTvFilterStatus, activity.mIvFilterStatus, true);
            activity.selectedIndex = -1;

            // Resets the time filter so that no preset is selected, the start is 0 and shown as a
            // dash, and the end is 23:59:59 today. This matches the state TimeFilterListener
            // leaves when a preset is deselected.
            activity.cycleClick(activity.timeModels, -1);
            activity.showTextSelected(activity.mTvFilterTime, activity.mIvFilterTime, false);
            activity.requestBody.startTime = 0;
            activity.requestBody.endTime = DateUtils.parseTime(
                    DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59",
                    DateUtils.datetimePattern);
            activity.mTvStart.setText("——");
            activity.mTvEnd.setText(DateUtils.formatTime(activity.requestBody.endTime, DateUtils.datePattern));
        }else{
            // Picking the current status again returns early, so the popup stays open and nothing
            // reloads.
            if(activity.requestBody.status != null && activity.requestBody.status == position){
                return;
            }
            activity.requestBody.status = position;
            activity.cycleClick(activity.statusModels, position);
            activity.showTextSelected(activity.mTvFilterStatus, activity.mIvFilterStatus, true);
        }
        activity.statusPopup.dismiss();
        activity.refreshData();
    }
}
