// Stand-in for MPAndroidChart 3.1's OnChartValueSelectedListener.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told which slice a tap highlighted, or that a tap cleared the highlight.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
