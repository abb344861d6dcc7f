/*
 * Each time the view attaches to a window, this starts the countdown with the milliseconds left
 * until expirationDate. A value of zero or less skips the countdown.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

class CountdownAttachListener implements View.OnAttachStateChangeListener {

    final SafeMessageDetailActivity activity;

    CountdownAttachListener(SafeMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (activity.expirationDate > 0) {
            // Time left is measured at attach time, so a later reattach restarts from the current
            // remainder.
            activity.countdownView.start(activity.expirationDate - System.currentTimeMillis());
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
