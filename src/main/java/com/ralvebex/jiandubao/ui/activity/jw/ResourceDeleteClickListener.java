/*
 * Confirms deletion of a recorded audio: it deletes the local file, removes the model at the
 * captured position, and refreshes the record list.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

import java.io.File;

class ResourceDeleteClickListener extends SingleClickListener {
    final PublishComplaintActivity activity;
    /**
     * The index is captured when the dialog is built, so the list must not change before
     * confirmation.
     */
    final int position;

    ResourceDeleteClickListener(PublishComplaintActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        if(view.getId() == R.id.tv_sure) {
            (new File(this.activity.audioModels.get(this.position).localPath)).delete();
            this.activity.audioModels.remove(this.position);
            this.activity.refreshRecordList();
        }

    }
}
