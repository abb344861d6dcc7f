// Stand-in for MPAndroidChart 3.1's Legend: only what the app calls.
package com.github.mikephil.charting.components;

/**
 * The stand-in's chart draws no legend (the app switches it off and lists its own).
 */
public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
