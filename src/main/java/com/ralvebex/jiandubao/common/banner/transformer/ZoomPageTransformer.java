/*
 * Scales and fades each banner page according to its offset from the centre.
 */
package com.ralvebex.jiandubao.common.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner pages shrink and fade as they move away from the centre.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85F;
    private static final float MIN_ALPHA = 0.5F;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 gives scale 1. Position 0.5 gives 1 - 0.5 * 0.15 = 0.925. At a distance of 1
        // or more the 0.85 floor applies.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Alpha follows the same curve: 0.75 at position 0.5, reaching the 0.5 floor at distance
        // 1.
        page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position) * (1 - MIN_ALPHA)));
    }
}
