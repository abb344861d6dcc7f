package com.ralvebex.jiandubao.ui.activity.jw;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * Toggles playback of a recording only when its iv_play view is tapped. Taps elsewhere in the row
 * do nothing.
 */
class ResourcePlayClickListener implements OnItemClickListener {
    final ComplaintDetailActivity activity;

    ResourcePlayClickListener(ComplaintDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            // Records the tapped index and clears audioSelected before toggling, for both the stop
            // and the start path.
            activity.pendingIndex = position;
            activity.audioSelected = false;
            ResourceModel entity = activity.recordList.get(position);
            //如果正在播放中，停止播放，并且将播放状态修改为false
            //否则将其他项全部设置为非播放，当前项设置为播放，延迟发送播放消息
            if (entity.isPlaying) {
                AudioPlayer.getInstance().stop();
                entity.isPlaying = false;
            } else {
                ComplaintDetailActivity.callResetPlayState(activity, activity.recordList);
                AudioPlayer.getInstance().stop();
                entity.isPlaying = true;
                activity.playHandler.sendEmptyMessageDelayed(101, 200);
            }
        }
    }
}
