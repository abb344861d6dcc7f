/*
 * Updates the publish screen's record list from playback state messages sent to the activity's
 * uiHandler. 'start' and 'continue' mark the record at playIndex as playing and queue another
 * 'continue' one second later, so playDuration counts whole seconds. Any other state clears the
 * flag and cancels pending state messages.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralvebex.jiandubao.bean.ResourceModel;

class PublishPlaybackHandler extends Handler{

    final PublishExceptionActivity activity;

    PublishPlaybackHandler(PublishExceptionActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // playback state update: "start", "continue" or "stop"
        if(msg.what == 257){
            String playbackState = (String)msg.obj;
            if(TextUtils.equals(playbackState, "start") || TextUtils.equals(playbackState, "continue")){
                activity.recordModels.get(activity.playIndex).isPlaying = true;
                if(TextUtils.equals(playbackState, "start")){
                    // 'start' resets the counter to 0 and each 'continue' adds 1, so 'start'
                    // followed by five ticks shows 5.
                    activity.recordModels.get(activity.playIndex).playDuration = 0;
                }else{
                    activity.recordModels.get(activity.playIndex).playDuration = activity.recordModels.get(activity.playIndex).playDuration + 1;
                }
                Message msgStart = new Message();
                msgStart.what = 257;
                msgStart.obj = "continue";
                activity.uiHandler.sendMessageDelayed(msgStart, 1000);
            }else{
                activity.recordModels.get(activity.playIndex).isPlaying = false;
                activity.uiHandler.removeMessages(257);
            }
            // Every update, stop included, redraws the list.
            activity.refreshRecordList();
        }
    }
}
