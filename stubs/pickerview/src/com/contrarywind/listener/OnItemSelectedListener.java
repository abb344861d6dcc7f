package com.contrarywind.listener;

/**
 * Stand-in for the contrarywind WheelView's OnItemSelectedListener: told the index a drag of the
 * wheel stopped at.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
