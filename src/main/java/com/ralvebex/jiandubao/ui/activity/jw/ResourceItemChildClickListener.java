/*
 * Routes clicks inside a recorded audio row on the publish screen. The delete icon opens a
 * confirmation dialog, and the play icon toggles playback. Starting playback resets the other
 * items, stops the shared player, marks this item and schedules code 101, whose handler previews
 * it.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ResourceItemChildClickListener implements OnItemClickListener {
    final PublishComplaintActivity activity;

    ResourceItemChildClickListener(PublishComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(View view, int position) {
        int id = view.getId();
        if(id == R.id.iv_delete) {
            this.activity.showDeleteAudioDialog(position);
        } else if(id == R.id.iv_play) {
            // Set first because the handler's 101 and 257 messages and the playback callbacks all
            // act on this index.
            this.activity.clickedPosition = position;
            boolean playing = this.activity.audioModels.get(position).isPlaying;
            if(playing) {
                // Stopping fires the player's stop callback, which clears the playing flag through
                // the handler.
                AudioPlayer.getInstance().stop();
            } else {
                // Other items are reset and any current playback is stopped first, so only one row
                // shows as playing.
                this.activity.resetAudioState();
                AudioPlayer.getInstance().stop();
                this.activity.audioModels.get(position).isPlaying = true;
                // The 200 ms delay lets the stop finish before the handler starts the preview.
                this.activity.handler.sendEmptyMessageDelayed(101, 200L);
            }
        }

    }
}
