/*
 * Forwards an item tap in the detail screen to the activity's openMediaBrowser, passing the tapped
 * position.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * 条目点击监听
 */
class SafeDetailItemClickListener implements OnItemClickListener
{
    final SafeConfideDetailActivity activity;

    SafeDetailItemClickListener(SafeConfideDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        activity.openMediaBrowser(position);
    }
}
