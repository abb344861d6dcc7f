/*
 * Toggles audio for a list item when its play icon is tapped; taps on other views are ignored. A
 * playing item is stopped. Otherwise every item's state is reset, current audio is stopped, and
 * playback of the tapped item is queued as message 101 after 200 ms.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

/**
 * 播放语音监听
 */
class ResourcePlayClickListener implements OnItemClickListener
{
    final SafeConfideDetailActivity activity;

    ResourcePlayClickListener(SafeConfideDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position)
    {
        if (v.getId() == R.id.iv_play)
        {
            // selectedIndex is set before the delayed message so the handler plays this position.
            activity.selectedIndex = position;
            ResourceModel resource = activity.resourceList.get(position);
            if (resource.isPlaying)
            {
                AudioPlayer.getInstance().stop();
                resource.isPlaying = false;
            } else
            {
                activity.resetPlayState();
                AudioPlayer.getInstance().stop();
                //延迟后开始播放
                resource.isPlaying = true;
                activity.handler.sendEmptyMessageDelayed(101, 200);
            }
        }
    }
}
