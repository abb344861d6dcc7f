/*
 * Dialog click handler for the debug screen: only a tap on the tv_sure view clears the data
 * manager and then exits the app through AppManager, and other views are ignored.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.AppManager;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class LogoutClickListener extends SingleClickListener {

    private final DebugActivity activity;

    LogoutClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            activity.dataManager.clear();
            AppManager.getInstance().exitApp();
        }
    }
}
