package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class EpidemicFilterClickListener implements OnItemClickListener {
    final EpidemicSendFragment fragment;

    EpidemicFilterClickListener(EpidemicSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        // Row 0 is a reset. It clears level, unchecks every time item with -1, and sets the end
        // to today at 23:59:59 with no start shown. Other rows set level to the position. Picking
        // the current level returns early, leaving the popup open and skipping the reload.
        if (position == 0) {
            fragment.requestBody.level = null;
            fragment.setCheckedItem(fragment.statusItems, 0);
            fragment.setFilterViewStyle(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
            fragment.selectedIndex = -1;
            fragment.setCheckedItem(fragment.timeItems, -1);
            fragment.setFilterViewStyle(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
            fragment.requestBody.startTime = 0;
            fragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
            fragment.mTvStart.setText("——");
            fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));
        }
        else {
            if (fragment.requestBody.level != null && fragment.requestBody.level == position) {
                return;
            }
            fragment.requestBody.level = position;
            fragment.setCheckedItem(fragment.statusItems, position);
            fragment.setFilterViewStyle(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
        }
        fragment.statusPopup.notifyDataChanged();
        fragment.refreshData();
    }
}
