/*
 * Passes each click accepted by SingleClickListener to SettingsActivity.handleViewClick, which
 * dispatches on the view id.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class SettingsClickListener extends SingleClickListener {

    private final SettingsActivity activity;

    SettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.handleViewClick(v);
    }
}
