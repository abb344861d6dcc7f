/*
 * Refreshes the list screen's adapter when message 16 arrives; other messages only reach super.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.os.Handler;
import android.os.Message;

class SafeListRefreshHandler extends Handler
{
    final SafeConfideListActivity activity;

    SafeListRefreshHandler(SafeConfideListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg.what == 16)
            activity.refreshAdapter();
    }
}
