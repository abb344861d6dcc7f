/*
 * Picker callback for PublishSafeConfideActivity: on selection it writes yesNoOptions at the first
 * wheel's index into mTvRequire and ignores the other indices.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class PublishSafeConfideOptionListener implements OnOptionsSelectListener {
    final PublishSafeConfideActivity activity;

    PublishSafeConfideOptionListener(PublishSafeConfideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        activity.mTvRequire.setText(activity.yesNoOptions.get(options1));
    }
}
