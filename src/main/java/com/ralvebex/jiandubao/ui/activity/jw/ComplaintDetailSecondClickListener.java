package com.ralvebex.jiandubao.ui.activity.jw;

import android.view.View;

import com.ralvebex.jiandubao.R;

/**
 * Reports result 2 to the activity, but only for a tap on tv_sure. Other views are ignored.
 */
class ComplaintDetailSecondClickListener implements View.OnClickListener {
    final ComplaintDetailActivity activity;

    ComplaintDetailSecondClickListener(ComplaintDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure) {
            activity.submitReceiveResult(2);
        }
    }
}
