/*
 * Confirms removal of one audio record at a position fixed when the listener is built. It deletes
 * the local file, drops the model from audioModels, mUploadedResources and postBody.audioList,
 * then refreshes the list.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.widget.SingleClickListener;

import java.io.File;

class ProtectionPhotoDeleteListener extends SingleClickListener {
    final PublishProtectionActivity activity;
    final int position;

    ProtectionPhotoDeleteListener(PublishProtectionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            // The path is read before the model is removed. The result of File.delete is ignored,
            // so a missing file does not stop the removal.
            new File(activity.audioModels.get(position).localPath).delete();
            ResourceModel removed = activity.audioModels.remove(position);
            activity.mUploadedResources.remove(removed);
            activity.postBody.audioList.remove(removed);
            activity.refreshAudioList();
        }
    }
}
