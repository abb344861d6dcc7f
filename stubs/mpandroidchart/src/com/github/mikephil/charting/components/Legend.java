package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.1's Legend: only what the app calls. The stand-in's chart draws
 * no legend (the app switches it off and lists its own).
 */
public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
