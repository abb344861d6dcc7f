/*
 * Routes taps inside a recording row on the publish screen. The delete icon asks for confirmation,
 * and the play icon toggles playback of that row.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class PublishItemClickListener implements OnItemClickListener {

    final PublishSafeActivity activity;

    PublishItemClickListener(PublishSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                activity.confirmDeleteAudio(position);
                break;
            case R.id.iv_play:
                // The index is stored first because the handler's 101 and 257 messages read
                // currentAudioIndex.
                activity.currentAudioIndex = position;
                if (activity.audioModels.get(position).isPlaying) {
                    // Only the player is stopped here. This row's isPlaying flag is not changed in
                    // this branch.
                    AudioPlayer.getInstance().stop();
                } else {
                    // All rows' playback state is reset before this row is marked playing, so only
                    // one row shows as active.
                    activity.resetAudioPlayback();
                    AudioPlayer.getInstance().stop();
                    activity.audioModels.get(position).isPlaying = true;
                    // 200 ms later, message 101 makes the handler call playAudio with
                    // currentAudioIndex.
                    activity.handler.sendEmptyMessageDelayed(101, 200);
                }
                break;
        }
    }
}
