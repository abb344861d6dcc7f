/*
 * Confirms removal of a media item on the publish screen. It removes the item from both the
 * selected media list and the display grid list, keeps the grid's leading null placeholder in
 * step, then redraws the grid.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class RemovePhotoClickListener extends SingleClickListener {
    final PublishComplaintActivity activity;

    RemovePhotoClickListener(PublishComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        if(view.getId() == R.id.tv_sure) {
            // with six items the display list has no leading placeholder, so indexes match
            if(this.activity.selectedMedia.size() == 6) {
                this.activity.selectedMedia.remove(this.activity.lastClickPosition);
            } else {
                // Otherwise display index 0 is the null placeholder, so media indexes are shifted
                // by one: with displayList [null, a, b, c], clicking position 2 removes
                // selectedMedia[1], which is b.
                this.activity.selectedMedia.remove(this.activity.lastClickPosition - 1);
            }

            this.activity.displayList.remove(this.activity.lastClickPosition);
            // Restores the leading null placeholder once the grid drops below six, for example
            // when removing one of six items leaves five with no placeholder.
            if(this.activity.displayList.size() < 6 && this.activity.displayList.size() > 0 && this.activity.displayList.get(0) != null) {
                this.activity.displayList.add(0, null);
            }

            this.activity.refreshMediaGrid();
        }

    }
}
