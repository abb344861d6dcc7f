/*
 * Toggles playback of a recorded audio item when its play button is tapped, using the isPlaying
 * flags in the activity's recordResources and the shared AudioPlayer. Taps on any other view are
 * ignored.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class DisinfectRecordClickListener implements OnItemClickListener {
    final DisinfectDetailActivity activity;

    DisinfectRecordClickListener(DisinfectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.iv_play) {
            // 记录上次点击的position
            activity.lastPosition = position;
            // Cleared on every play tap, whether the tap starts or stops playback.
            activity.audioStarted = false;
            ResourceModel resourceModel = activity.recordResources.get(position);
            // Stopping clears this item's flag at once. Starting first resets the flags across
            // recordResources, stops whatever is playing, and only then marks this item.
            if (resourceModel.isPlaying) {
                // 停止播放
                AudioPlayer.getInstance().stop();
                resourceModel.isPlaying = false;
            } else {
                // 开始播放
                activity.resetPlayState(activity.recordResources);
                AudioPlayer.getInstance().stop();
                resourceModel.isPlaying = true;
                // Message 101 reaches the handler 200 ms later, after the stop above has been
                // issued.
                activity.handler.sendEmptyMessageDelayed(101, 200);
            }
        }
    }
}
