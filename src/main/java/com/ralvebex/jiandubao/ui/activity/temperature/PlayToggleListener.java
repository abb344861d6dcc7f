/*
 * Toggles playback of a record in the exception detail list when its play icon is clicked; clicks
 * on other views in the item do nothing.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class PlayToggleListener implements OnItemClickListener{

    final ExceptionDetailActivity activity;

    PlayToggleListener(ExceptionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        int vid = v.getId();
        if(vid == R.id.iv_play){
            // The handler's messages read playingIndex, so it is set before any message for this
            // record is sent.
            activity.playingIndex = position;
            ResourceModel playingRecord = activity.records.get(position);
            // A record that is already playing is stopped and its flag cleared at once, and
            // nothing new is loaded.
            if(playingRecord.isPlaying){
                AudioPlayer.getInstance().stop();
                playingRecord.isPlaying = false;
            }else{
                activity.resetPlaybackState();
                AudioPlayer.getInstance().stop();
                playingRecord.isPlaying = true;
                // load the selected audio shortly after stopping the current one
                activity.handler.sendEmptyMessageDelayed(101, 200);
            }
        }
    }
}
