/*
 * Routes clicks on ProfileActivity's ll_phone and ll_sms rows to callPhone and sendSms by view id,
 * so one instance can serve both rows; any other id does nothing.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class ProfileClickListener extends SingleClickListener {
    final ProfileActivity activity;

    ProfileClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                activity.callPhone();
                break;
            case R.id.ll_sms:
                activity.sendSms();
                break;
        }
    }
}
