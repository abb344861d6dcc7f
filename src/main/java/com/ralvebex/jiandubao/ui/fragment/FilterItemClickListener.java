/*
 * Handles a tap on one of the time-range options of EpidemicSendFragment. Tapping the checked
 * option clears the choice and tapping another selects it, with the label and arrow style
 * following. It then rebuilds the request window so that it always ends at today 23:59:59 and
 * starts a fixed span earlier. Finally it writes both dates to the fragment's date labels, redraws
 * the popup and reloads through refreshData.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class FilterItemClickListener implements OnItemClickListener {
    final EpidemicSendFragment fragment;

    FilterItemClickListener(final EpidemicSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping the index that is already selected toggles it off. selectedIndex then becomes
        // -1, which falls through to the final else branch below and sets startTime to 0.
        if (fragment.selectedIndex == position) {
            // 反选
            fragment.selectedIndex = -1;
            fragment.setCheckedItem(fragment.timeItems, -1);
            fragment.setFilterViewStyle(fragment.mTvFilterTime, fragment.mIvFilterTime, false);
        } else {
            fragment.selectedIndex = position;
            fragment.setCheckedItem(fragment.timeItems, position);
            fragment.setFilterViewStyle(fragment.mTvFilterTime, fragment.mIvFilterTime, true);
        }

        // Today's date is formatted without a time and re-parsed with 23:59:59 appended, so the
        // window ends at the last second of the current local day.
        fragment.requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
        // Example: index 0 gives startTime = endTime - 86,400,000 ms, which is yesterday at
        // 23:59:59. The 30- and 365-day spans use 1000L because 2,592,000,000 ms already exceeds
        // int's maximum of 2,147,483,647.
        if (fragment.selectedIndex == 0) {
            // 一天内
            fragment.requestBody.startTime = fragment.requestBody.endTime - (1000 * 60 * 60 * 24);
        } else if (fragment.selectedIndex == 1) {
            // 三天内
            fragment.requestBody.startTime = fragment.requestBody.endTime - (1000 * 60 * 60 * 24 * 3);
        } else if (fragment.selectedIndex == 2) {
            // 一周内
            fragment.requestBody.startTime = fragment.requestBody.endTime - (1000 * 60 * 60 * 24 * 7);
        } else if (fragment.selectedIndex == 3) {
            // 一个月内
            fragment.requestBody.startTime = fragment.requestBody.endTime - (1000L * 60 * 60 * 24 * 30);
        } else if (fragment.selectedIndex == 4) {
            // 一年内
            fragment.requestBody.startTime = fragment.requestBody.endTime - (1000L * 60 * 60 * 24 * 365);
        } else {
            // With no selection there is no lower bound, so every item up to endTime matches.
            fragment.requestBody.startTime = 0;
        }
        // Both labels are rewritten on every tap, so a date picked by hand is replaced by the
        // range the option implies.
        fragment.mTvStart.setText(DateUtils.formatTime(fragment.requestBody.startTime, DateUtils.datePattern));
        fragment.mTvEnd.setText(DateUtils.formatTime(fragment.requestBody.endTime, DateUtils.datePattern));
        fragment.timePopup.notifyDataChanged();
        fragment.refreshData();
    }
}
