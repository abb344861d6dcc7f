/*
 * On confirm, removes the chosen item from both the file list and the grid. The grid index runs
 * one ahead of the file index, so selectedIndex 2 removes file 1 and grid item 2.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class PublishSafeConfideRemoveListener extends SingleClickListener {
    final PublishSafeConfideActivity activity;

    PublishSafeConfideRemoveListener(PublishSafeConfideActivity act) {
        activity = act;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                activity.selectedFiles.remove(activity.selectedIndex - 1);
                activity.gridItems.remove(activity.selectedIndex);
                activity.refreshResourceGrid();
                break;
        }
    }
}
