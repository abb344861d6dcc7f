/*
 * Handles the tv_sure button by deleting one recorded audio file and its list entry at a fixed
 * index, then redrawing the audio list.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

import java.io.File;

class DeletePhotoClickListener extends SingleClickListener {
    final PublishTemperatureActivity activity;

    final int index;

    DeletePhotoClickListener(PublishTemperatureActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The list entry is removed whatever delete() returns, so a failed file deletion
                // still shortens the list.
                File mp3 = new File(activity.audioModels.get(index).localPath);
                mp3.delete();
                activity.audioModels.remove(index);
                activity.refreshAudioList();
                break;
        }
    }
}
