/*
 * Handles the confirm button for removing a photo from PublishProtectionActivity's grid, keeping
 * selectedMedia and the displayed mediaItems in step before redrawing.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class ProtectionPhotoRemoveListener extends SingleClickListener {
    final PublishProtectionActivity activity;

    ProtectionPhotoRemoveListener(PublishProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            if (activity.selectedMedia.size() == 6) {
                // 已占满6位，直接删除
                activity.selectedMedia.remove(activity.currentMediaPosition);
            } else {
                // With fewer than six items, mediaItems starts with a null slot, so the selected
                // index is one less. For example, display [null, a, b] with position 2 removes
                // selectedMedia index 1.
                activity.selectedMedia.remove(activity.currentMediaPosition - 1);
            }
            activity.mediaItems.remove(activity.currentMediaPosition);
            // Dropping from six items to five brings back the leading null slot, and the null
            // check stops a second one from being added.
            if (activity.mediaItems.size() < 6 && activity.mediaItems.size() > 0
                    && activity.mediaItems.get(0) != null) {
                activity.mediaItems.add(0, null);
            }
            activity.refreshMediaGrid();
        }
    }
}
