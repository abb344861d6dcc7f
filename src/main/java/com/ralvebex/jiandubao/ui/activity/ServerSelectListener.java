/*
 * Picker callback on the debug screen that switches the backend host. It shows the chosen server
 * name and stores the net_host preference: option 0 picks the first host and any other option
 * picks the test host. It then asks for a restart so the new host is used.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class ServerSelectListener implements OnOptionsSelectListener {
    private final DebugActivity activity;

    ServerSelectListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        activity.mCellServer.setSubText(activity.serverNames.get(options1));
        if(options1 == 0) activity.prefs.putString("net_host", "http://monitor-api.example");
        else activity.prefs.putString("net_host", "http://test.monitor-api.example");
        activity.showRestartDialog();
    }
}
