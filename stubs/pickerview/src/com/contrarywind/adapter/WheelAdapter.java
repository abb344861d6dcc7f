package com.contrarywind.adapter;

/**
 * Stand-in for the contrarywind WheelView's WheelAdapter: the items a WheelView lists.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
