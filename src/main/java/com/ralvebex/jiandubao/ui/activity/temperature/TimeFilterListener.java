/*
 * Applies a preset range from the list's time popup to the shared request body and to the start
 * and end labels, then closes the popup and reloads. Clicking the selected preset again deselects
 * it.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class TimeFilterListener implements OnItemClickListener{

    final ExceptionListActivity activity;

    TimeFilterListener(ExceptionListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if(activity.selectedIndex == position){
            activity.selectedIndex = -1;
            activity.cycleClick(activity.timeModels, -1);
            activity.showTextSelected(activity.mTvFilterTime, activity.mIvFilterTime, false);
        }else{
            activity.selectedIndex = position;
            activity.cycleClick(activity.timeModels, position);
            activity.showTextSelected(activity.mTvFilterTime, activity.mIvFilterTime, true);
        }
        // The end is recomputed on every click as 23:59:59 today, so a custom end date set earlier
        // is replaced.
        activity.requestBody.endTime = DateUtils.parseTime(
                DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern)
                        + " 23:59:59",
                DateUtils.datetimePattern);
        // Presets 0 to 4 go back 1, 3, 7, 30 and 365 days from now, since 86400000 ms is one day.
        // For example, preset 1 picked at noon gives a start three days earlier at noon, not at
        // midnight.
        if(activity.selectedIndex == 0){
            activity.requestBody.startTime = System.currentTimeMillis() - 86400000L;
        }else if(activity.selectedIndex == 1){
            activity.requestBody.startTime = System.currentTimeMillis() - 86400000L*3;
        }else if(activity.selectedIndex == 2){
            activity.requestBody.startTime = System.currentTimeMillis() - 86400000L*7;
        }else if(activity.selectedIndex == 3){
            activity.requestBody.startTime = System.currentTimeMillis() - 86400000L*30;
        }else if(activity.selectedIndex == 4){
            activity.requestBody.startTime = System.currentTimeMillis() - 86400000L*365;
        }else{
            // No selection (-1) or any other index leaves the start at 0, which the date listeners
            // treat as unset and the label shows as a dash.
            activity.requestBody.startTime = 0;
        }
        if(activity.requestBody.startTime > 0){
            activity.mTvStart.setText(DateUtils.formatTime(activity.requestBody.startTime, DateUtils.datePattern));
        }else{
            activity.mTvStart.setText("——");
        }
        activity.mTvEnd.setText(DateUtils.formatTime(activity.requestBody.endTime, DateUtils.datePattern));
        activity.timePopup.dismiss();
        activity.refreshData();
    }
}
