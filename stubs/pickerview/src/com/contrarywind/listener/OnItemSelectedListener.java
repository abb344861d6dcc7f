// Stand-in for the contrarywind WheelView's OnItemSelectedListener.
package com.contrarywind.listener;

/**
 * Told the index a drag of the wheel stopped at.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
