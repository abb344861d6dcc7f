/*
 * On the tv_sure button, removes the media item at the activity's selectedIndex and refreshes the
 * grid.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class RemoveItemClickListener extends SingleClickListener {
    final PublishExceptionActivity activity;


    RemoveItemClickListener(PublishExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // gridItems sits one position ahead of selectedItems, so grid position 3 maps to
                // selectedItems index 2; both removals use the same selectedIndex.
                activity.selectedItems.remove(activity.selectedIndex - 1);
                activity.gridItems.remove(activity.selectedIndex);
                activity.refreshGrid();
                break;
        }
    }
}
