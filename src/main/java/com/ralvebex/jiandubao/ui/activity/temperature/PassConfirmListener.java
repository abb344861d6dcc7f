/*
 * Confirm handler for one reply row: a click on tv_sure hands the reply at the position captured
 * at construction to the activity's replyTo.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class PassConfirmListener extends SingleClickListener {

    final TemperatureRecordDetailActivity activity;
    final int position;

    PassConfirmListener(TemperatureRecordDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // The reply list is read at click time, so the captured position must still be a valid
            // index into it then.
            activity.replyTo(activity.replyModels.get(position));
        }
    }
}
