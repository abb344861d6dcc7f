// Stand-in for MPAndroidChart 3.1's ValueFormatter: only the members the app overrides.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

/**
 * The pie chart draws getPieLabel(value, entry) on each slice.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
