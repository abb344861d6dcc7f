/*
 * Item-click handler for the sort popup that toggles the request's sort value, marks the option
 * and the filter header, then closes the popup and reloads the list.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ComplaintSortFilterListener implements OnItemClickListener {

    final ComplaintSendFragment fragment;

    ComplaintSortFilterListener(ComplaintSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Sort values are position + 1 so that 0 can mean unsorted. Tapping the option already
        // chosen, such as position 1 when sort is 2, clears it back to 0 and unmarks every option.
        if (fragment.requestBody.sort == position + 1) {
            fragment.requestBody.sort = 0;
            fragment.selectOption(fragment.sortOptionList, -1);
            fragment.updateFilterState(fragment.mTvFilterSort, fragment.mIvFilterSort, false);
        } else {
            fragment.requestBody.sort = position + 1;
            fragment.selectOption(fragment.sortOptionList, position);
            fragment.updateFilterState(fragment.mTvFilterSort, fragment.mIvFilterSort, true);
        }
        fragment.sortWindow.dismiss();
        fragment.refreshList();
    }
}
