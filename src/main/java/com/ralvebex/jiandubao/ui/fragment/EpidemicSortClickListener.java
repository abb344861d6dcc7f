/*
 * Applies a pick from EpidemicSendFragment's sort popup: sets the time sort direction, checks the
 * picked item, styles the sort filter, refreshes the popup and reloads data.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class EpidemicSortClickListener implements OnItemClickListener {
    final EpidemicSendFragment fragment;

    EpidemicSortClickListener(EpidemicSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 gives 1; any other position gives -1.
        if (position == 0) {
            fragment.requestBody.timeSortType = 1;
        }
        else {
            fragment.requestBody.timeSortType = -1;
        }
        fragment.setCheckedItem(fragment.sortItems, position);
        fragment.setFilterViewStyle(fragment.mTvFilterSort, fragment.mIvFilterSort, true);
        fragment.sortPopup.notifyDataChanged();
        fragment.refreshData();
    }
}
