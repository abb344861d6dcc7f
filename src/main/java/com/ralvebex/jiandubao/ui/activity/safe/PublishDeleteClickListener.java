/*
 * Confirms deletion of a recorded clip on the publish screen. The confirm button deletes the
 * clip's local file, removes the clip from audioModels and redraws the list.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

import java.io.File;

class PublishDeleteClickListener extends SingleClickListener {

    final PublishSafeActivity activity;
    final int position;

    PublishDeleteClickListener(PublishSafeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // The file goes first because its path is read from the model at this position before
            // that model is removed.
            new File(activity.audioModels.get(position).localPath).delete();
            activity.audioModels.remove(position);
            activity.refreshAudioList();
        }
    }
}
