/*
 * Handles clicks in WorkProtectionSendFragment's sort popup. Position p maps to sort value p + 1.
 * Tapping the option already in force sets sort to 0, unchecks every item and removes the title
 * highlight; any other tap checks that item and highlights the title. Either way the popup closes
 * and the fragment refreshes. For example, with sort 1, tapping position 0 gives sort 0, and
 * tapping position 1 gives sort 2.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class WorkSortOptionListener implements OnItemClickListener {
        final WorkProtectionSendFragment fragment;

        WorkSortOptionListener(WorkProtectionSendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View v, int position) {
            int oldSort = fragment.requestBody.sort;
            if (oldSort == position + 1) {
                fragment.requestBody.sort = 0;
                fragment.selectItem(fragment.sortItems, -1);
                fragment.setFilterHighlight(fragment.mTvFilterSort, fragment.mIvFilterSort, false);
            } else {
                fragment.requestBody.sort = position + 1;
                fragment.selectItem(fragment.sortItems, position);
                fragment.setFilterHighlight(fragment. mTvFilterSort, fragment. mIvFilterSort, true);
            }
            fragment.sortPopup.dismiss();
            fragment.refresh();
        }
    }
