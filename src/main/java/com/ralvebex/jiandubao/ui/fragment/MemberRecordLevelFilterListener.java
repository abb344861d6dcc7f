/*
 * Item-click handler for the level popup of the member-record list. It maps the tapped row to
 * listRequest.level and updates the option marks and filter headers, then closes the popup and
 * reloads.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class MemberRecordLevelFilterListener implements OnItemClickListener {

    final MemberRecordSendFragment fragment;

    MemberRecordLevelFilterListener(MemberRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Row 0 clears the level filter and resets the time filter too: no preset is selected, the
        // start bound becomes 0 and shows as a dash, and the end bound becomes today at 23:59:59.
        if (position == 0) {
            fragment.listRequest.level = null;
            fragment.selectOption(fragment.statusModels, 0);
            fragment.updateFilterView(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
            fragment.selectedIndex = -1;
            fragment.selectOption(fragment.timeModels, -1);
            fragment.updateFilterView(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
            fragment.listRequest.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
            fragment.listRequest.startTime = 0;
            fragment.mTvStart.setText("——");
            fragment.mTvEnd.setText(DateUtils.formatTime(fragment.listRequest.endTime, DateUtils.datePattern));
        } else {
            // Other rows store the position itself as the level. Re-tapping the current level
            // returns early, so the popup stays open and nothing reloads.
            if (fragment.listRequest.level != null && fragment.listRequest.level.intValue() == position) {
                return;
            }
            fragment.listRequest.level = position;
            fragment.selectOption(fragment.statusModels, position);
            fragment.updateFilterView(fragment.mTvFilterStatus, fragment.mIvFilterStatus, true);
        }
        fragment.statusPopup.dismiss();
        fragment.reload();
    }
}
