/*
 * Applies the level chosen in the options picker. The label comes from levelOptions and the stored
 * level is one-based, so picking index 0 saves level 1. The second and third wheel indexes are
 * ignored.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * 等级选择回调
 */
class ProtectionLevelPickerListener implements OnOptionsSelectListener {

    final PublishProtectionActivity activity;

    ProtectionLevelPickerListener(PublishProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        activity.mTvLevel.setText(activity.levelOptions.get(options1));
        activity.postBody.level = options1 + 1;
    }
}
