/*
 * Drives audio state for the detail screen's resource list. Message 257 carries "start",
 * "continue" or another state. While playing, it moves the selected item's playDuration on once a
 * second by re-posting itself through activity.handler. Any other state clears the playing flag
 * and cancels pending ticks. Message 101 plays the selected resource's URL.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 播放语音
 */
class PlaybackHandler extends Handler
{
    final SafeConfideDetailActivity activity;

    PlaybackHandler(SafeConfideDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 257://显示音频播放进度
                String state = (String) msg.obj;
                // "start" resets the counter to 0 and each later "continue" adds one, so three
                // ticks after start playDuration is 3.
                if (TextUtils.equals(state, "start") || TextUtils.equals(state, "continue"))
                {
                    activity.resourceList.get(activity.selectedIndex).isPlaying = true;
                    if (TextUtils.equals(state, "start"))
                        activity.resourceList.get(activity.selectedIndex).playDuration = 0;
                    else
                        activity.resourceList.get(activity.selectedIndex).playDuration++;
                    Message message = new Message();
                    message.what = 257;
                    message.obj = "continue";
                    activity.handler.sendMessageDelayed(message, 1000);
                } else
                {
                    activity.resourceList.get(activity.selectedIndex).isPlaying = false;
                    // Removing queued 257 messages breaks the self-repeating tick chain; without
                    // it the counter would keep running after a stop.
                    activity.handler.removeMessages(257);
                }
                activity.recordAdapter.notifyDataSetChanged();
                break;
            case 101://延时之后播放语音
                activity.playMedia(Uri.parse(activity.resourceList.get(activity.selectedIndex).resourceUrl));
                break;
        }
    }
}
