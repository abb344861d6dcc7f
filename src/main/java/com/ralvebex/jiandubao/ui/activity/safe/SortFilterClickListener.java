/*
 * Sets the list screen's time sort from the sort popup: position 1 sets timeSortType to 1, and
 * every other position sets it to -1. It then marks the picked item, highlights the sort filter,
 * closes the popup and reloads.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * 留言排序点击事件
 */
class SortFilterClickListener implements OnItemClickListener
{
    final SafeConfideListActivity activity;

    SortFilterClickListener(SafeConfideListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        if (position == 1)
        {
            activity.requestBody.timeSortType = 1;
        } else
        {
            activity.requestBody.timeSortType = -1;
        }
        activity.selectOnly(activity.sortItems, position);
        // The highlight stays on for every choice, including -1.
        activity.setFilterHighlight(activity.mTvFilterSort, activity.mIvFilterSort, true);
        activity.sortPopup.dismiss();
        activity.reload();
    }
}
