// Stand-in for MPAndroidChart 3.1's Entry.
package com.github.mikephil.charting.data;

/**
 * A value with the object the app attached to it.
 */
public class Entry {
    private final float y;
    private final Object data;

    Entry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
