package com.ralvebex.jiandubao.widget.dialog;

import com.contrarywind.adapter.WheelAdapter;

/**
 * The whole numbers from min to max, both included, for a wheel.
 */
class NumberWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    NumberWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public Integer getItem(int index) {
        return min + index;
    }

    @Override
    public int indexOf(Integer o) {
        return o - min;
    }
}
