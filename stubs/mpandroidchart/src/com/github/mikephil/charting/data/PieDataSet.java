// Stand-in for MPAndroidChart 3.1's PieDataSet: only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * It also has the getters the chart draws from. Sizes are in dp.
 */
public class PieDataSet {
    private final List<PieEntry> values;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getValues() {
        return values;
    }

    /** The gap between slices. */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far a highlighted slice reaches past the others. */
    public void setSelectionShift(float shiftDp) {
        selectionShift = shiftDp;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** Slice i gets colors[i % size]. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }
}
