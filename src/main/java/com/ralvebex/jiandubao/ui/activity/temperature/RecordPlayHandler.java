/*
 * Handles playback messages for the temperature record detail screen, which plays two kinds of
 * audio. One is the record's own resources, chosen by resourceIndex; the other is audio attached
 * to replies, chosen by replyIndex and audioIndex. isReplyAudio decides which list a state message
 * updates. State messages set the playing flag and a per-second playDuration counter, and they
 * reschedule themselves each second until stop. The two load messages pass the chosen item's URL
 * to the activity's player.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.ralvebex.jiandubao.bean.ReplyModel;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;

import java.util.List;

class RecordPlayHandler extends Handler{

    TemperatureRecordDetailActivity activity;

    RecordPlayHandler(TemperatureRecordDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // playback state update: "start", "continue" or "stop"
            case 257:
                String state = (String)msg.obj;
                // Each branch sets this, so the single notifyDataSetChanged below redraws
                // whichever list changed.
                BaseAdapter recordAdapter;
                if(!activity.isReplyAudio){
                    // The reply branch uses the same counter scheme. 'start' sets playDuration to
                    // 0, each 'continue' adds 1 and posts the next one a second later, and any
                    // other state clears the flag and removes pending state messages.
                    if(TextUtils.equals(state, "start") || TextUtils.equals(state, "continue")){
                        activity.resourceModels.get(activity.resourceIndex).isPlaying = true;
                        if(TextUtils.equals(state, "start")){
                            activity.resourceModels.get(activity.resourceIndex).playDuration = 0;
                        }else{
                            activity.resourceModels.get(activity.resourceIndex).playDuration = activity.resourceModels.get(activity.resourceIndex).playDuration + 1;
                        }
                        Message msgStart = new Message();
                        msgStart.what = 257;
                        msgStart.obj = "continue";
                        activity.handler.sendMessageDelayed(msgStart, 1000);
                    }else{
                        activity.resourceModels.get(activity.resourceIndex).isPlaying = false;
                        activity.handler.removeMessages(257);
                    }
                    recordAdapter = activity.recordAdapter;
                }else{
                    // An out-of-range replyIndex or audioIndex drops the message with no change
                    // and no rescheduling, which also ends the one-second loop.
                    if(activity.replyIndex < 0 || activity.replyIndex >= activity.replyModels.size()) return;
                    List<ResourceModel> recordModels = activity.replyModels.get(activity.replyIndex).audioList;
                    if(recordModels.size() <= activity.audioIndex || activity.audioIndex < 0) return;
                    if(TextUtils.equals(state, "start") || TextUtils.equals(state, "continue")){
                        recordModels.get(activity.audioIndex).isPlaying = true;
                        if(TextUtils.equals(state, "start")){
                            recordModels.get(activity.audioIndex).playDuration = 0;
                        }else{
                            recordModels.get(activity.audioIndex).playDuration = recordModels.get(activity.audioIndex).playDuration + 1;
                        }
                        Message msgStart = new Message();
                        msgStart.what = 257;
                        msgStart.obj = "continue";
                        activity.handler.sendMessageDelayed(msgStart, 1000);
                    }else{
                        recordModels.get(activity.audioIndex).isPlaying = false;
                        activity.handler.removeMessages(257);
                    }
                    // Each reply has its own RecordAdapter, looked up by replyIndex. If the list
                    // or that adapter is missing, the model is updated but nothing is redrawn.
                    if(activity.replyAdapter.getRecordAdapters() == null) return;
                    recordAdapter = (RecordAdapter)activity.replyAdapter.getRecordAdapters().get(activity.replyIndex);
                    if(recordAdapter == null) return;

                }
                recordAdapter.notifyDataSetChanged();
                break;
            // load the selected resource audio
            case 101:
                activity.loadMediaUri(Uri.parse(activity.resourceModels.get(activity.resourceIndex).resourceUrl));
                break;
            // load the selected reply audio
            case 1000:
                // The same range checks as for reply state updates apply here, so an invalid
                // selection loads nothing.
                if(activity.replyIndex < 0 || activity.replyIndex >= activity.replyModels.size()) return;
                List<ResourceModel> recordModels = activity.replyModels.get(activity.replyIndex).audioList;
                if(recordModels.size() <= activity.audioIndex || activity.audioIndex < 0) return;
                Uri reply = Uri.parse(recordModels.get(activity.audioIndex).resourceUrl);
                // No break follows, but this is the last case, so control simply leaves the
                // switch.
                activity.loadMediaUri(reply);
        }
    }
}
