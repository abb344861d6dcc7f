/*
 * Handles the confirm button of an audio-delete dialog in PublishDisinfectActivity. On tv_sure it
 * deletes the recording's local file, removes that model from audioModels, newAudioModels and the
 * post body's audio list, and then refreshes the list. Any other button does nothing.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.widget.SingleClickListener;

import java.io.File;

class LocalFileDeleteListener extends SingleClickListener {

    final PublishDisinfectActivity activity;
    final int position;

    LocalFileDeleteListener(PublishDisinfectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            new File(activity.audioModels.get(position).localPath).delete();
            // Removes the model by index first, then removes that same object from the other two
            // lists.
            ResourceModel removed = activity.audioModels.remove(position);
            activity.newAudioModels.remove(removed);
            activity.postBody.audioList.remove(removed);
            activity.refreshAudioList();
        }
    }
}
