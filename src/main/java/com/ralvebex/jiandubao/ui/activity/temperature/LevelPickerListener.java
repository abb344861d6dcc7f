/*
 * Applies a choice from the level picker by showing the chosen label and storing it in the post
 * body as a 1-based level.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class LevelPickerListener implements OnOptionsSelectListener {
    final PublishTemperatureActivity activity;

    LevelPickerListener(PublishTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int i, int j, int k, View v) {
        // Only the first wheel index is used; index 0 becomes level 1.
        activity.mTvLevel.setText(activity.levelOptions.get(i));
        activity.postBody.level = i + 1;
    }
}
