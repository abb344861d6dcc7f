package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ProtectionRecordClickListener implements OnItemClickListener {
    final PublishProtectionActivity activity;

    ProtectionRecordClickListener(PublishProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                activity.confirmDeleteAudio(position);
                break;
            case R.id.iv_play:
                // Stored first because PublishProtectionPlaybackHandler applies both message 101 and message 257
                // to audioPosition.
                activity.audioPosition = position;
                // Stopping leaves isPlaying set here. The player's stop callback posts 257 "stop",
                // and PublishProtectionPlaybackHandler clears the flag.
                if (activity.audioModels.get(position).isPlaying) {
                    // 停止播放
                    AudioPlayer.getInstance().stop();
                } else {
                    // 开始播放
                    activity.resetAudioPlayback();
                    AudioPlayer.getInstance().stop();
                    activity.audioModels.get(position).isPlaying = true;
                    // After 200 ms, message 101 makes PublishProtectionPlaybackHandler refresh the item at
                    // audioPosition.
                    activity.handler.sendEmptyMessageDelayed(101, 200);
                }
                break;
        }
    }
}
