package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

/**
 * Dialog confirm action. Only the tv_sure view calls submitConfirm; other clicks do nothing.
 */
class SafeConfideDetailDeleteListener extends SingleClickListener {
    final SafeConfideDetailActivity activity;

    SafeConfideDetailDeleteListener(SafeConfideDetailActivity act) {
        activity = act;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                activity.submitConfirm();
                break;
        }
    }
}
