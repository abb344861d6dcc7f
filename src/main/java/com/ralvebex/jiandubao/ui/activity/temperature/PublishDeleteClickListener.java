/*
 * Confirm handler that deletes one recorded audio on the publish screen: it removes the local
 * file, drops the model and redraws the list.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.widget.SingleClickListener;

import java.io.File;

class PublishDeleteClickListener extends SingleClickListener {

    final int position;
    final PublishExceptionActivity activity;

    /**
     * The position is fixed when the listener is built, so it must still match recordModels when
     * the confirm button is clicked.
     */
    PublishDeleteClickListener(PublishExceptionActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_sure) {
            File media = new File(activity.recordModels.get(position).localPath);
            media.delete();
            activity.recordModels.remove(position);
            activity.refreshRecordList();
        }
    }

}
