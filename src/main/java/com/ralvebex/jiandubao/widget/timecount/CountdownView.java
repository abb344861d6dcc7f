/*
 * Each start cancels any running timer and starts a CountDownTimer that ticks once a second.
 * onTick formats the time left, and onFinish shows zeros before calling the listener. Detaching
 * from the window cancels the timer, so neither runs after that.
 */
package com.ralvebex.jiandubao.widget.timecount;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as hh:mm:ss, counting down each second, and tells its listener when it
 * reaches zero. The countdown stops when the view leaves the window.
 */
public class CountdownView extends TextView {
    private CountDownTimer timer;
    private CountdownEndListener listener;

    public interface CountdownEndListener {
        void onCountdownEnd(CountdownView cv);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(CountdownEndListener listener) {
        this.listener = listener;
    }

    public void start(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // Rounds the milliseconds left up to whole seconds, so 4999 ms shows 00:00:05 and
                // 3661000 ms shows 01:01:01.
                long s = (left + 999) / 1000;
                setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            }

            @Override
            public void onFinish() {
                setText("00:00:00");
                if (listener != null) {
                    listener.onCountdownEnd(CountdownView.this);
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
