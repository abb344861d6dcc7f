package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import b.a.a.d.e_2;

class LevelPickerListener implements e_2 {

    final PublishSafeActivity activity;

    LevelPickerListener(PublishSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int options1, int options2, int options3, View v) {
        activity.mTvLevel.setText(activity.levelOptions.get(options1));
        // Level is stored 1-based: option index 0 is sent as level 1.
        activity.postBody.level = options1 + 1;
    }
}
