/*
 * Options-picker callback that shows the chosen entry of activity.levelOptions in mTvLevel and
 * stores the level on postBody as a 1-based number.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class LevelPickerListener implements OnOptionsSelectListener {
    final PublishDisinfectActivity activity;

    LevelPickerListener(PublishDisinfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        activity.mTvLevel.setText(activity.levelOptions.get(options1));
        // The level is the index plus one: choosing the first option (options1 = 0) stores level
        // 1, and the third stores 3.
        activity.postBody.level = options1 + 1;
    }
}
