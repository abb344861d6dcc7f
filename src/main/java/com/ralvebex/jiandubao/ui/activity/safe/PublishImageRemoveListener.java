/*
 * Removes the selected image from both mediaItems and gridItems when confirmed. While the grid
 * holds fewer than six entries, it keeps a null entry at its front.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class PublishImageRemoveListener extends SingleClickListener {

    final PublishSafeActivity activity;

    PublishImageRemoveListener(PublishSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // With six media items the grid has no leading null, so the indexes match. Otherwise
            // grid index 3 maps to media index 2.
            if (activity.mediaItems.size() == 6) {
                activity.mediaItems.remove(activity.currentMediaIndex);
            } else {
                activity.mediaItems.remove(activity.currentMediaIndex - 1);
            }
            activity.gridItems.remove(activity.currentMediaIndex);
            // Example: six items, remove grid index 2. The grid drops to five real entries, so a
            // null is put back at index 0.
            if (activity.gridItems.size() < 6 && activity.gridItems.size() > 0 && activity.gridItems.get(0) != null) {
                activity.gridItems.add(0, null);
            }
            activity.refreshResourceGrid();
        }
    }
}
