package com.ralvebex.jiandubao.base;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class LogoutClickListener extends SingleClickListener {
    final BaseActivity activity;

    LogoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View mView) {
        // Only a click on tv_sure logs out; any other view id does nothing.
        if (mView.getId() == R.id.tv_sure) {
            activity.logout();
        }
    }
}
