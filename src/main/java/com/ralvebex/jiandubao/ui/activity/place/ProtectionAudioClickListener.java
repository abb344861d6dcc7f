/*
 * Toggles playback of the record-level audio list in ProtectionDetailActivity. A tap on the
 * playing item stops the shared AudioPlayer. A tap on any other item clears every item's play
 * state, stops the player, marks the tapped item as playing and posts message 101 after 200 ms.
 * ProtectionPlaybackHandler turns that message into playback of audioModels at lastIndex.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * 用于播放protection详情音频的item监听器
 */
class ProtectionAudioClickListener implements OnItemClickListener {

    final ProtectionDetailActivity activity;

    ProtectionAudioClickListener(ProtectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.iv_play) {
            activity.lastIndex = position;
            // false sends later progress ticks to the record list instead of a reply's audio list.
            activity.audioActive = false;
            ResourceModel resourceModel = activity.audioModels.get(position);
            if (resourceModel.isPlaying) {
                AudioPlayer.getInstance().stop();
                resourceModel.isPlaying = false;
            } else {
                activity.resetPlayState(activity.audioModels);
                AudioPlayer.getInstance().stop();
                resourceModel.isPlaying = true;

                activity.playHandler.sendEmptyMessageDelayed(101, 200);

            }
        }
    }
}
