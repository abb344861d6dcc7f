// Stand-in for MPAndroidChart 3.1's Description: only what the app calls.
package com.github.mikephil.charting.components;

/**
 * The stand-in's chart draws no description, which is what the app asks for by switching it off.
 */
public class Description {
    public void setEnabled(boolean enabled) {
    }
}
