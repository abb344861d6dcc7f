// Stand-in for MPAndroidChart 3.1's PieEntry.
package com.github.mikephil.charting.data;

/**
 * One slice's value, label and attached object.
 */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
