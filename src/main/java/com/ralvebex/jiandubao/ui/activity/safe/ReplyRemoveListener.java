/*
 * On confirm, removes an image at the captured grid position and redraws the grid. The grid runs
 * one ahead of selectedImages, so position 1 removes image 0 and grid item 1.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class ReplyRemoveListener extends SingleClickListener {
    final ReplyActivity activity;
    final int position;

    ReplyRemoveListener(ReplyActivity act, int pos) {
        activity = act;
        position = pos;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                activity.selectedImages.remove(position - 1);
                activity.gridItems.remove(position);
                activity.refreshImageGrid();
                break;

        }
    }
}
