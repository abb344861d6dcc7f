/*
 * Picker callback for choosing a level. It shows the picked row's name from levelNames and stores
 * the level one-based, so row 0 becomes postBody.level 1.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class EpidemicLevelSelectListener implements OnOptionsSelectListener {

    final PublishEpidemicActivity activity;

    EpidemicLevelSelectListener(PublishEpidemicActivity activity) {
        this.activity = activity;
    }

    // 选择等级
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        activity.mTvLevel.setText(activity.levelNames.get(options1));
        activity.postBody.level = options1 + 1;
    }
}
