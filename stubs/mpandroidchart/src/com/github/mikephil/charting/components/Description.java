package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.1's Description: only what the app calls. The stand-in's chart
 * draws no description, which is what the app asks for by switching it off.
 */
public class Description {
    public void setEnabled(boolean enabled) {
    }
}
