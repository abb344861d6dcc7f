/*
 * Applies a level picked in the options picker to the publish form. The text view shows the label,
 * and postBody stores a 1-based level.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class LevelPickerListener implements OnOptionsSelectListener {

    final PublishSafeActivity activity;

    LevelPickerListener(PublishSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        activity.mTvLevel.setText(activity.levelOptions.get(options1));
        // Picker index 0 becomes level 1, and index 2 becomes level 3.
        activity.postBody.level = options1 + 1;
    }
}
