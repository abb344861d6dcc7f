/*
 * Updates the exception detail screen's record list from messages on the activity's handler. A
 * state message marks the record at playingIndex as playing, sets or advances its per-second
 * counter, and reposts itself each second until a stop arrives. A load message passes that
 * record's URL to the activity's player.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralvebex.jiandubao.bean.ResourceModel;

class ExceptionPlayHandler extends Handler {

    final ExceptionDetailActivity activity;

    ExceptionPlayHandler(ExceptionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // playback state update: "start", "continue" or "stop"
            case 257:
                String playbackState = (String)msg.obj;
                // 'start' sets the counter to 0 and 'continue' adds one, and both queue the next
                // 'continue' a second later, so playDuration counts seconds played; for example,
                // start followed by three ticks shows 3.
                if(TextUtils.equals(playbackState, "start") || TextUtils.equals(playbackState, "continue")){
                    activity.records.get(activity.playingIndex).isPlaying = true;
                    if(TextUtils.equals(playbackState, "start")){
                        activity.records.get(activity.playingIndex).playDuration = 0;
                    }else{
                        activity.records.get(activity.playingIndex).playDuration = activity.records.get(activity.playingIndex).playDuration + 1;
                    }
                    Message msgStart = new Message();
                    msgStart.what = 257;
                    msgStart.obj = "continue";
                    activity.handler.sendMessageDelayed(msgStart, 1000);
                }else{
                    activity.records.get(activity.playingIndex).isPlaying = false;
                    // Removing pending state messages ends the one-second loop; any string other
                    // than 'start' or 'continue' counts as stop.
                    activity.handler.removeMessages(257);
                }
                activity.recordAdapter.notifyDataSetChanged();
                break;
            // load the selected audio
            case 101:
                activity.loadMediaUri(Uri.parse(activity.records.get(activity.playingIndex).resourceUrl));
                break;
        }
    }
}
