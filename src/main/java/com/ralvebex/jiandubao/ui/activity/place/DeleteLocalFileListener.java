/*
 * Handles the confirm click for deleting a recorded audio item. It deletes the file on disk, drops
 * the same model from audioModels, resourceModels and postBody.audioList, then redraws the audio
 * list.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.widget.SingleClickListener;

import java.io.File;

class DeleteLocalFileListener extends SingleClickListener {
    final int position;
    final PublishEpidemicActivity activity;

    DeleteLocalFileListener(PublishEpidemicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The path is read before anything is removed, because remove(position) below
                // shifts the list and the model would no longer be at this index.
                File recorderFile = new File(activity.audioModels.get(position).localPath);
                recorderFile.delete();
                ResourceModel removed = activity.audioModels.remove(position);
                activity.resourceModels.remove(removed);
                activity.postBody.audioList.remove(removed);
                activity.refreshAudioList();
                break;
        }
    }
}
