/*
 * Adds a page-change listener that passes each selected position to the indicator; each call adds
 * another listener, and none is ever removed.
 */
package com.ralvebex.jiandubao.widget.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Keeps a MagicIndicator on the page a ViewPager shows.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
