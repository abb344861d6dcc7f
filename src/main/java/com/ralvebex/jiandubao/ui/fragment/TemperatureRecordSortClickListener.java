/*
 * Toggles the sort option of TemperatureRecordSendFragment: the stored sort is position plus one,
 * 0 means no sort, and choosing the active option clears it.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class TemperatureRecordSortClickListener implements OnItemClickListener {
    final TemperatureRecordSendFragment fragment;

    TemperatureRecordSortClickListener(TemperatureRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Example: with sort 2, tapping position 1 matches and resets sort to 0 with no option
        // marked, while tapping position 0 sets sort 1.
        if (fragment.requestBody.sort == position + 1) {
            fragment.requestBody.sort = 0;
            fragment.updateStatus(fragment.sortOptions, -1);
            fragment.updateView(fragment.mTvFilterSort, fragment.mIvFilterSort, false);
        } else {
            fragment.requestBody.sort = position + 1;
            fragment.updateStatus(fragment.sortOptions, position);
            fragment.updateView(fragment.mTvFilterSort, fragment.mIvFilterSort, true);
        }
        // Every tap closes the popup and reloads, including one that clears the sort.
        fragment.sortPopup.dismiss();
        fragment.refreshFromStart();
    }
}
