// Stand-in for MPAndroidChart 3.1's Highlight: only what the app uses.
package com.github.mikephil.charting.highlight;

/**
 * On a pie chart x is the index of the slice; the stand-in keeps no more than that (its pie has one
 * data set).
 */
public class Highlight {
    private final float x;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
