// Stand-in for the contrarywind WheelView's WheelAdapter.
package com.contrarywind.adapter;

/**
 * The items a WheelView lists.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
