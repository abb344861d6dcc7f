/*
 * Handles taps on the play icon of a recording row on the message detail screen. A tap on a row
 * that is already playing stops the shared player. Any other tap clears every row's play flag,
 * stops the player, marks this row playing, and schedules message 101. The activity's handler
 * reads playingIndex when that message arrives.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class AudioItemClickListener implements OnItemClickListener {

    final SafeMessageDetailActivity activity;

    AudioItemClickListener(SafeMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.iv_play) {
            activity.playingIndex = position;
            // Setting audioPlaying to false makes the handler's 257 messages update
            // recordResourceList instead of a reply's audio list.
            activity.audioPlaying = false;
            ResourceModel model = activity.recordResourceList.get(position);
            // 再次点击暂停播放
            if (model.isPlaying) {
                AudioPlayer.getInstance().stop();
                model.isPlaying = false;
            } else {
                activity.resetPlayState(activity.recordResourceList);
                AudioPlayer.getInstance().stop();
                model.isPlaying = true;
                // 200 ms later, message 101 makes the handler play recordResourceList at
                // playingIndex, which was set above.
                activity.handler.sendEmptyMessageDelayed(101, 200);
            }
        }
    }
}
