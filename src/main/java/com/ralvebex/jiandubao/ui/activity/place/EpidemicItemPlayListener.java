/*
 * Toggles playback for a tapped audio row when the tap lands on iv_play; taps on other views are
 * ignored.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class EpidemicItemPlayListener implements OnItemClickListener {
    final EpidemicDetailActivity activity;
    
    EpidemicItemPlayListener(EpidemicDetailActivity activity) {this.activity = activity;}
    
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_play:
                // selectedIndex is set before either branch, so later messages that read
                // selectedIndex address this row.
                activity.selectedIndex = position;
                ResourceModel model = activity.audioResources.get(position);
                
                if (model.isPlaying) {
                    AudioPlayer.getInstance().stop();
                    model.isPlaying = false;
                } else {
                    // resetPlaybackState runs and the player is stopped before the new row is
                    // marked playing; message 101 follows 200 ms later and plays the row stored in
                    // selectedIndex.
                    activity.resetPlaybackState();
                    AudioPlayer.getInstance().stop();
                    model.isPlaying = true;
                    // 101: play the selected audio
                    activity.handler.sendEmptyMessageDelayed(101,
                            200);
                }
                break;
        }
    }
}
