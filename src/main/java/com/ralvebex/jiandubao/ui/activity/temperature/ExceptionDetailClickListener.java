/*
 * Click handler for the exception detail screen, built on SingleClickListener. Only the tv_sure
 * view reacts, by asking the activity to send its confirm request; other clicks are ignored.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class ExceptionDetailClickListener extends SingleClickListener {

    final ExceptionDetailActivity activity;

    ExceptionDetailClickListener(ExceptionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        int vid = v.getId();
        if(vid == R.id.tv_sure){
            activity.requestConfirm();
        }
    }
}
