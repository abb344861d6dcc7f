/*
 * Handles clicks inside a reply recording row: the delete icon asks for confirmation, and the play
 * icon either stops the playing row or starts another.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ReplyItemClickListener implements OnItemClickListener {
    final ReplyActivity activity;

    ReplyItemClickListener(ReplyActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                activity.confirmDeleteAudio(position);
                break;
            case R.id.iv_play:
                activity.selectedRecordPosition = position;
                if (activity.recordModels.get(position).isPlaying) {
                    AudioPlayer.getInstance().stopPlay();
                } else {
                    // Before a row starts, resetRecordPlayState runs and any playback is stopped.
                    // The row is then marked playing and message 101 is posted 200 ms later, which
                    // ReplyPlayHandler turns into startRecording for selectedRecordPosition.
                    activity.resetRecordPlayState();
                    AudioPlayer.getInstance().stopPlay();
                    activity.recordModels.get(position).isPlaying = true;
                    activity.handler.sendEmptyMessageDelayed(101, 200);
                }
                break;
        }
    }
}
