/*
 * Turns player callbacks into 257 status messages on the epidemic detail activity's handler: start
 * posts "start", while stop and complete both post "stop".
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

class EpidemicAudioPlaybackListener implements PlaybackCallback {
    final EpidemicDetailActivity activity;
    
    EpidemicAudioPlaybackListener(EpidemicDetailActivity activity) {this.activity = activity;}
    
    @Override
    public void onStop(Uri path) {
        KLog.d(EpidemicAudioPlaybackListener.class.getName(), "onStop");
        
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }
    
    @Override
    public void onComplete(Uri path) {
        KLog.d(EpidemicAudioPlaybackListener.class.getName(), "onComplete");
        
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }
    
    @Override
    public void onStart(Uri path) {
        KLog.d(EpidemicAudioPlaybackListener.class.getName(), "onStart");
        
        Message message = new Message();
        message.what = 257;
        message.obj = "start";
        // The start message is delayed 100 ms but stop messages go out at once, so a stop sent
        // within that window is handled before the start.
        activity.handler.sendMessageDelayed(message, 100);
    }
}
