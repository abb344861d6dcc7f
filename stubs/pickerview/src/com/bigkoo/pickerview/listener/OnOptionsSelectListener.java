// Stand-in for Android-PickerView 4.1's OnOptionsSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the index confirmed in an OptionsPickerView (one level, so options2 and options3 are 0).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
