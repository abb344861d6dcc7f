/*
 * Applies the sort chosen in the list's sort popup. Position 1 sets timeSortType to 1 and any
 * other position sets it to -1. It then marks the choice, highlights the sort tab, closes the
 * popup and reloads the data.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class SortItemClickListener implements OnItemClickListener{

    final ExceptionListActivity activity;

    SortItemClickListener(ExceptionListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if(position == 1){
            activity.requestBody.timeSortType = 1;
        }else{
            activity.requestBody.timeSortType = -1;
        }
        activity.cycleClick(activity.sortModels, position);
        activity.showTextSelected(activity.mTvFilterSort, activity.mIvFilterSort, true);
        activity.sortPopup.dismiss();
        activity.refreshData();
    }
}
