/*
 * Drives playback for the epidemic detail screen's audio list through two message codes on the
 * main thread. 101 plays the row at activity.selectedIndex, which must be a valid index into
 * audioResources. 257 keeps that row's isPlaying flag and playDuration counter in step and then
 * refreshes audioAdapter.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class EpidemicPlayHandler extends Handler {
    final EpidemicDetailActivity activity;
    
    EpidemicPlayHandler(EpidemicDetailActivity activity) {this.activity = activity;}
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // play the selected audio
            case 101: {
                activity.playMedia(
                        Uri.parse(activity.audioResources.get(activity.selectedIndex).resourceUrl));
            }
            break;
            
            // update the play state, repeated every second while playing
            case 257: {
                String status = (String) msg.obj;
                
                // "start" zeroes playDuration and "continue" adds one, and each reschedules
                // "continue" one second later through activity.handler; after a start and two
                // ticks, playDuration is 2.
                if (TextUtils.equals(status, "start") || TextUtils.equals(status, "continue")) {
                    activity.audioResources.get(activity.selectedIndex).isPlaying = true;
                    if (TextUtils.equals(status, "start")) {
                        activity.audioResources.get(activity.selectedIndex).playDuration = 0;
                    } else {
                        activity.audioResources.get(activity.selectedIndex).playDuration++;
                    }
                    Message statusMessage = new Message();
                    statusMessage.what = 257;
                    statusMessage.obj = "continue";
                    activity.handler.sendMessageDelayed(statusMessage, 1000);
                } else {
                    // Any other status, such as "stop", clears the flag and cancels every pending
                    // 257 message, so the counter stops.
                    activity.audioResources.get(activity.selectedIndex).isPlaying = false;
                    activity.handler.removeMessages(257);
                }
                activity.audioAdapter.notifyDataSetChanged();
            }
        }
    }
}
