/*
 * Uses CommonTabLayout's tab row and tap handling but takes plain titles. Its updateTab sets only
 * colours, so it never reads a TabItem list.
 */
package com.ralvebex.jiandubao.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Segmented control: titled tabs in one outlined bar, the current one filled.
 */
public class SegmentTabLayout extends CommonTabLayout {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable border = new GradientDrawable();
        // A 2 px outline with 8 px corners in the selected colour frames the whole bar.
        border.setStroke(2, SELECTED_COLOR);
        border.setCornerRadius(8);
        setBackground(border);
    }

    public void setTabData(String[] titles) {
        setTitles(titles);
    }

    @Override
    void updateTab(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        tab.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
    }
}
