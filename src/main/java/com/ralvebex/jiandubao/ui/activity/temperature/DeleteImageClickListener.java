/*
 * Handles the confirm button of the delete-media prompt by removing the current entry from both
 * the selected-media list and the grid list, then restoring the grid's leading null slot and
 * redrawing.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class DeleteImageClickListener extends SingleClickListener {
    final PublishTemperatureActivity activity;

    DeleteImageClickListener(PublishTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:

                // with a full grid there is no leading "add" placeholder, so the indices line up
                if (activity.selectedMedia.size() == 6) {
                    activity.selectedMedia.remove(activity.currentMediaIndex);
                } else {
                    activity.selectedMedia.remove(activity.currentMediaIndex - 1);
                }

                activity.mediaItems.remove(activity.currentMediaIndex);

                // The null slot is re-added at the front only when the grid is non-empty, holds
                // fewer than six entries and does not already start with it.
                if (activity.mediaItems.size() < 6
                        && activity.mediaItems.size() > 0
                        && activity.mediaItems.get(0) != null) {
                    activity.mediaItems.add(0, null);
                }

                activity.refreshMediaGrid();
                break;
        }
    }
}
