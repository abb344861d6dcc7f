/*
 * Handles taps in the sort popup of FoodProtectionSendFragment. It toggles the sort code in the
 * fragment's request body, syncs the option checks and the sort header style, then closes the
 * popup and refreshes the list.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class FoodProtectionSortListener implements OnItemClickListener {
    final FoodProtectionSendFragment fragment;

    FoodProtectionSortListener(FoodProtectionSendFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, int position) {
        // selecting the active sort option again clears the sort
        if (fragment.requestBody.sort == position + 1) {
            fragment.requestBody.sort = 0;
            // An index of -1 leaves every option unchecked, because selectOption checks only an
            // index inside the list.
            fragment.selectOption(fragment.sortOptions, -1);
            fragment.updateFilterStyle(fragment.mTvFilterSort, fragment.mIvFilterSort, false);
        } else {
            // Sort codes are one-based: position 0 stores 1 and position 1 stores 2, which leaves
            // 0 free to mean no sort.
            fragment.requestBody.sort = position + 1;
            fragment.selectOption(fragment.sortOptions, position);
            fragment.updateFilterStyle(fragment.mTvFilterSort, fragment.mIvFilterSort, true);
        }
        fragment.sortPopup.dismiss();
        fragment.refresh();
    }
}
