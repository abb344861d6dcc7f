/*
 * Handles the confirm button of the photo delete prompt. It removes the chosen item from both
 * mediaList and the grid's mediaDisplayList, then redraws the grid.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

/**
 * 图片删除
 */
class EpidemicPhotoRemoveListener extends SingleClickListener {
    final PublishEpidemicActivity activity;

    EpidemicPhotoRemoveListener(PublishEpidemicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            // mediaDisplayList starts with a null slot whenever it holds fewer than six items, so
            // the two indexes line up only when it is full. For example, display [null, a, b, c]
            // with a tap on c at 3 removes mediaList index 2.
            if (activity.mediaList.size() == 6) {
                activity.mediaList.remove(activity.mediaPosition);
            } else {
                activity.mediaList.remove(activity.mediaPosition - 1);
            }
            activity.mediaDisplayList.remove(activity.mediaPosition);
            // Dropping from six items to five brings back the leading null slot, and the null
            // check stops a second one from being added.
            if (activity.mediaDisplayList.size() < 6 && activity.mediaDisplayList.size() > 0
                    && activity.mediaDisplayList.get(0) != null) {
                activity.mediaDisplayList.add(0, null);
            }
            activity.refreshMediaGrid();
        }
    }
}
