/*
 * Item-click handler for the status popup of the sent-complaint list. It maps the tapped row to
 * requestBody.status and updates the option marks and filter headers, then closes the popup and
 * refreshes the list.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ComplaintStatusFilterListener implements OnItemClickListener {

    final ComplaintSendFragment fragment;

    ComplaintStatusFilterListener(ComplaintSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Row 0 clears the status filter and also resets the time filter: no preset is selected,
        // the start bound becomes 0 and shows as a dash, and the end bound becomes today at
        // 23:59:59.
        if (position == 0) {
            fragment.requestBody.status = null;
            fragment.selectOption(fragment.statusOptionList, 0);
            fragment.updateFilterState(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
            fragment.selectedSort = -1;
            fragment.selectOption(fragment.timeOptionList, -1);
            fragment.updateFilterState(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
            fragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
            fragment.requestBody.startTime = 0;
            fragment.mTvStart.setText("——");
            fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));
        } else if (position == 4) {
            fragment.requestBody.status = position;
            fragment.selectOption(fragment.statusOptionList, position);
            fragment.updateFilterState(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
        } else {
            // Rows 1 to 3 map to statuses 0 to 2. Re-tapping the current one returns early, which
            // leaves the popup open and the list untouched.
            if (fragment.requestBody.status != null && fragment.requestBody.status.intValue() == (position - 1)) {
                return;
            }
            fragment.requestBody.status = position - 1;
            fragment.selectOption(fragment.statusOptionList, position);
            fragment.updateFilterState(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
        }
        fragment.statusWindow.dismiss();
        fragment.refreshList();
    }
}
