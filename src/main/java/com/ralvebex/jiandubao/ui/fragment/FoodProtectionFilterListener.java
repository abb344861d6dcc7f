/*
 * Handles a tap in FoodProtectionSendFragment's status filter popup. Position 0 clears the level
 * filter. It also resets the time filter to its unset state: no selected range, start 0 shown as a
 * dash, and end at the last second of today. Any other position sets the level to that index. Both
 * changing paths notify the status popup and refresh the fragment.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * 食品防护 过滤监听
 */
class FoodProtectionFilterListener implements OnItemClickListener {
    final FoodProtectionSendFragment fragment;

    FoodProtectionFilterListener(FoodProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            fragment.requestBody.level = null;
            fragment.selectOption(fragment.statusOptions, 0);
            fragment.updateFilterStyle(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
            fragment.selectedTimeIndex = -1;
            fragment.selectOption(fragment.timeOptions, -1);
            fragment.updateFilterStyle(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
            fragment.requestBody.startTime = 0;
            fragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
            fragment.mTvStart.setText("——");
            fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));
        } else {
            // Tapping the level that is already set returns before the popup is notified or the
            // fragment refreshed, so no new request is made.
            if (fragment.requestBody.level != null && fragment.requestBody.level == position) {
                // 重复选择无变化
                return;
            }
            fragment.requestBody.level = position;
            fragment.selectOption(fragment.statusOptions, position);
            fragment.updateFilterStyle(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
        }
        fragment.statusPopup.notifyDataChanged();
        fragment.refresh();
    }
}
