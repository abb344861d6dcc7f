/*
 * Removes a confirmed media item from both selectedMedia and displayMedia. It keeps the display
 * list's leading null add slot, which is present whenever fewer than six items are shown.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class RemoveImageClickListener extends SingleClickListener {
    final PublishDisinfectActivity activity;

    RemoveImageClickListener(PublishDisinfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // With a full grid there is no leading "add" placeholder, so positions line up directly
                if (activity.selectedMedia.size() == 6) {
                    activity.selectedMedia.remove(activity.mediaPosition);
                } else {
                    // Example: three items display as [null, a, b, c]. Tapping b gives
                    // mediaPosition 2, so selectedMedia loses index 1.
                    activity.selectedMedia.remove(activity.mediaPosition - 1);
                }
                activity.displayMedia.remove(activity.mediaPosition);
                // Removing from a full grid of six leaves five with no slot, so a null is inserted
                // at the front. A list that already starts with null is left as is.
                if (activity.displayMedia.size() < 6 && activity.displayMedia.size() > 0 && activity.displayMedia.get(0) != null) {
                    activity.displayMedia.add(0, null);
                }
                activity.refreshMediaGrid();
                break;
        }
    }
}
