package com.ralvebex.jiandubao.widget;

import android.view.View;

/**
 * Click listener that passes a click on to onSingleClick, but ignores a repeat click on the same
 * view within half a second.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private View lastView;
    private long lastTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (v == lastView && now - lastTime < 500) {
            return;
        }
        lastView = v;
        lastTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
