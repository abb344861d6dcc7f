/*
 * Handles taps on an audio row's play and delete buttons. The tapped row is stored in
 * audioPosition first.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ResourceItemClickListener implements OnItemClickListener {
    final PublishDisinfectActivity activity;

    ResourceItemClickListener(PublishDisinfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_play:
                activity.audioPosition = position;
                // A second tap on the playing row stops playback and clears its flag.
                if (activity.audioModels.get(position).isPlaying) {
                    AudioPlayer.getInstance().stop();
                    activity.audioModels.get(position).isPlaying = false;
                } else {
                    // Before another row starts, resetPlayStates runs and current playback is
                    // stopped, so the tapped row is the one marked playing. The handler then
                    // receives message 101 after 200 ms.
                    activity.resetPlayStates();
                    AudioPlayer.getInstance().stop();
                    activity.audioModels.get(position).isPlaying = true;
                    activity.handler.sendEmptyMessageDelayed(101, 200);
                }
                break;
            case R.id.iv_delete:
                // Deletion is handed to confirmDeleteAudio with the row position.
                activity.confirmDeleteAudio(position);
                break;
        }
    }
}
