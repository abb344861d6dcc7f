/*
 * ViewPager listener that stores the selected banner page in HomeFragment.currentBannerIndex; the
 * scroll-progress and scroll-state callbacks do nothing.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so the first banner stores 0.
        fragment.currentBannerIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
