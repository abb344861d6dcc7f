package com.ralvebex.jiandubao.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a text view (e.g. "send code"): while it runs the view is disabled and shows the
 * seconds left; at the end it is enabled again with its first text.
 */
public class CountDownTimerButton extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public CountDownTimerButton(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(text);
    }
}
