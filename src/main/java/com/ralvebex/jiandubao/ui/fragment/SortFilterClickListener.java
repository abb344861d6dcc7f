/*
 * Handles choices from the sort popup of PlaceDisinfectSendFragment. It toggles requestBody.sort
 * and the look of the sort header, then closes the popup and reloads the list.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class SortFilterClickListener implements OnItemClickListener{

    final PlaceDisinfectSendFragment placeDisinfectFragment;

    SortFilterClickListener(PlaceDisinfectSendFragment placeDisinfectFragment) {
        this.placeDisinfectFragment = placeDisinfectFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicking the already selected sort option clears the sort
        if (placeDisinfectFragment.requestBody.sort == (position + 1))
        {
            placeDisinfectFragment.requestBody.sort = 0;
            placeDisinfectFragment.setSelectedOption(placeDisinfectFragment.sortOptions, -1);
            placeDisinfectFragment.setFilterActive(placeDisinfectFragment.mTvFilterSort, placeDisinfectFragment.mIvFilterSort, false);
        }
        else
        {
            placeDisinfectFragment.requestBody.sort = (position + 1);
            placeDisinfectFragment.setSelectedOption(placeDisinfectFragment.sortOptions, position);
            placeDisinfectFragment.setFilterActive(placeDisinfectFragment.mTvFilterSort, placeDisinfectFragment.mIvFilterSort, true);
        }
        // Dismiss and reload run on both branches.
        placeDisinfectFragment.sortPopup.dismiss();
        placeDisinfectFragment.reloadList();
    }
}
