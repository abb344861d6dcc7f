/*
 * Handles taps inside the audio list: delete asks the activity to confirm the removal, and play
 * toggles playback of the tapped recording.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ResourceItemClickListener implements OnItemClickListener {
    final PublishTemperatureActivity activity;

    ResourceItemClickListener(PublishTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                activity.confirmDeleteAudio(position);
                break;
            case R.id.iv_play:
                // Tapping a playing item stops the player. Tapping any other item resets all
                // items, stops current playback and marks this one as playing, and after 200 ms
                // message 101 has PlaybackHandler start it.
                activity.currentAudioIndex = position;
                if (activity.audioModels.get(position).isPlaying) {
                    AudioPlayer.getInstance().stop();
                } else {

                    activity.resetResourceStates();

                    AudioPlayer.getInstance().stop();
                    activity.audioModels.get(position).isPlaying = true;
                    activity.handler.sendEmptyMessageDelayed(101, 200);
                }
                break;
        }
    }
}
