/*
 * Routes taps in PublishEpidemicActivity's audio list. The delete icon asks the activity to
 * confirm removal, and the play icon toggles playback through the shared AudioPlayer.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class EpidemicRecordClickListener implements OnItemClickListener {
    final PublishEpidemicActivity activity;

    EpidemicRecordClickListener(PublishEpidemicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                activity.confirmDeleteAudio(position);
                break;
            case R.id.iv_play:
                activity.audioPosition = position;
                // Stopping only calls AudioPlayer.stop and leaves this item's isPlaying flag as it
                // is. Starting resets playback, stops any current audio, marks this item, and
                // posts message 101 to the handler after 200 ms.
                if (activity.audioModels.get(position).isPlaying) {
                    // 停止播放
                    AudioPlayer.getInstance().stop();
                } else {
                    // 开始播放
                    activity.resetAudioPlayback();
                    AudioPlayer.getInstance().stop();
                    activity.audioModels.get(position).isPlaying = true;
                    activity.handler.sendEmptyMessageDelayed(101, 200);
                }
                break;
        }
    }
}
