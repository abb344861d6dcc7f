/*
 * Handles a tap in the time-filter popup of TemperatureRecordSendFragment. It toggles the chosen
 * option and sets a start and end time in milliseconds on the fragment's shared request body. Then
 * it updates the two date labels, closes the popup and calls refreshFromStart. It keeps no state
 * of its own: selectedTimeIndex, the body, the views and the popup all live on the fragment, and
 * the body is filled before the reload is started.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.bean.SafeMessageListRequestBody;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * 时间筛选
 */
class TemperatureRecordTimeFilterListener implements OnItemClickListener {

    /**
     * Owning fragment. This listener reads and writes its time index, request body, time views and
     * popup directly.
     */
    final TemperatureRecordSendFragment fragment;

    TemperatureRecordTimeFilterListener(TemperatureRecordSendFragment sendFragment) {
        fragment = sendFragment;
    }

    @Override
    public void onItemClick(View v, int position) {

        // 设置点击效果
        if (fragment.selectedTimeIndex == position) {
            // Tapping the option that is already selected clears it. Index -1 then falls to the
            // final else below, which sets startTime to 0.
            fragment.selectedTimeIndex = -1;
            fragment.selectOption(fragment.timeChoices, -1);
            fragment.setFilterHighlight(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
        } else {
            // Any other tap selects that option and highlights the time filter.
            fragment.selectedTimeIndex = position;
            fragment.selectOption(fragment.timeChoices, fragment.selectedTimeIndex);

            fragment.setFilterHighlight(fragment.mTvFilterTime, fragment.mIvFilterTime, true);
        }

        // 设置请求时间跨度
        // 先拿到当前时间
        String currentDate = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern);
        // 修改结束时间为当天的23点59分59秒
        String endOfDay = currentDate + " 23:59:59";
        // 毫秒
        fragment.requestBody.endTime = DateUtils.parseTime(endOfDay, DateUtils.datetimePattern);
        // endTime was just reset to 23:59:59 of the current day, so each start time is counted
        // back from the end of today.
        SafeMessageListRequestBody body = fragment.requestBody;
        // Indexes 0 to 4 subtract 1, 3, 7, 30 and 365 days in milliseconds. For example, index 2
        // subtracts 604800000 = 7 x 86400000, so the range starts at 23:59:59 seven days earlier.
        // Any other index sets startTime to 0.
        if (fragment.selectedTimeIndex == 0)
            body.startTime = body.endTime - 86400000L;
        else if (fragment.selectedTimeIndex == 1)
            body.startTime = body.endTime - 259200000L;
        else if (fragment.selectedTimeIndex == 2)
            body.startTime = body.endTime - 604800000L;
        else if (fragment.selectedTimeIndex == 3)
            body.startTime = body.endTime - 2592000000L;
        else if (fragment.selectedTimeIndex == 4)
            body.startTime = body.endTime - 31536000000L;
        else
            body.startTime = 0;

        //更新头部显示
        fragment.mTvStart.setText(DateUtils.formatTime(fragment.requestBody.startTime, DateUtils.datePattern));
        // The labels show only the date part of each bound, not the time of day.
        fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));

        //隐藏弹窗
        fragment.timePopup.dismiss();

        //请求接口
        fragment.refreshFromStart();
    }
}
