/*
 * Wraps one CircleNavigator as its only child, stretched over the whole frame, and passes each
 * page selection to it; a selection that arrives before any navigator is set is dropped.
 */
package com.ralvebex.jiandubao.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralvebex.jiandubao.widget.magicindicator.navigator.circle.CircleNavigator;

/**
 * Page indicator: holds a navigator view and passes it the selected page.
 */
public class MagicIndicator extends FrameLayout {
    private CircleNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CircleNavigator navigator) {
        this.navigator = navigator;
        // Clearing the children first keeps a single navigator when setNavigator is called again.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
