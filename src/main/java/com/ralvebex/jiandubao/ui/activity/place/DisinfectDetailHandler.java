/*
 * Runs the detail screen's audio on the main thread by reacting to three message codes. 101 plays
 * the record at activity.lastPosition, 1000 plays the reply audio chosen by playingGroup and
 * audioIndex, and 257 drives a play-state tick. The tick sets isPlaying and playDuration on the
 * chosen ResourceModel, reposts itself to activity.handler every second while the status is
 * "start" or "continue", and then redraws the matching adapter. All of this state lives in fields
 * of DisinfectDetailActivity, which must be set before a message arrives.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;

import java.util.List;

class DisinfectDetailHandler extends Handler {
    final DisinfectDetailActivity activity;
    
    DisinfectDetailHandler(DisinfectDetailActivity activity) {this.activity = activity;}
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // play the selected record
            case 101:
                activity.playAudio(
                        Uri.parse(activity.recordResources.get(activity.lastPosition).resourceUrl));
                break;
            // update the play state, repeated every second while playing
            case 257: {
                String status = (String) msg.obj;
                BaseAdapter adapter;
                
                // When audioStarted is false the tick targets the record list at lastPosition;
                // when it is true it targets the reply audio at playingGroup and audioIndex.
                if (!activity.audioStarted) {
                    if (TextUtils.equals(status, "start") || TextUtils.equals(status,
                            "continue")) {
                        activity.recordResources.get(activity.lastPosition).isPlaying = true;
                        // "start" resets the counter and "continue" adds one per tick, so
                        // playDuration counts seconds: start followed by three continues gives 3.
                        if (TextUtils.equals(status, "start")) {
                            activity.recordResources.get(activity.lastPosition).playDuration =
                                    0;
                        } else {
                            activity.recordResources.get(activity.lastPosition).playDuration++;
                        }
                        Message statusMessage = new Message();
                        statusMessage.what = 257;
                        statusMessage.obj = "continue";
                        // The follow-up tick goes out one second later with status "continue",
                        // which keeps the loop alive until a different status arrives.
                        activity.handler.sendMessageDelayed(statusMessage, 1000);
                    } else {
                        activity.recordResources.get(activity.lastPosition).isPlaying = false;
                        // Any status other than those two, such as "stop", ends the loop by
                        // dropping every pending 257 message.
                        activity.handler.removeMessages(257);
                    }
                    adapter = activity.recordAdapter;
                } else {
                    // An out-of-range group or audio index returns before any state change or
                    // redraw.
                    if (activity.playingGroup < 0 || activity.playingGroup >= activity.replyList.size()) {
                        return;
                    }
                    List<ResourceModel> resourceModels = activity.replyList.get(activity.playingGroup).audioList;
                    if (resourceModels.size() <= activity.audioIndex || activity.audioIndex < 0) {
                        return;
                    }
                    
                    if (TextUtils.equals(status, "start") || TextUtils.equals(status, "continue")) {
                        resourceModels.get(activity.audioIndex).isPlaying = true;
                        if (TextUtils.equals(status, "start")) {
                            resourceModels.get(activity.audioIndex).playDuration = 0;
                        } else {
                            resourceModels.get(activity.audioIndex).playDuration++;
                        }
                        Message statusMessage = new Message();
                        statusMessage.what = 257;
                        statusMessage.obj = "continue";
                        activity.handler.sendMessageDelayed(statusMessage, 1000);
                    } else {
                        resourceModels.get(activity.audioIndex).isPlaying = false;
                        activity.handler.removeMessages(257);
                    }
                    
                    // From here, a missing adapter list or entry returns after the model has
                    // already been updated, so that change is not redrawn by this message.
                    if (activity.replyAdapter.getRecordAdapters() == null) {
                        return;
                    }
                    adapter = (RecordAdapter) activity.replyAdapter.getRecordAdapters().get(activity.playingGroup);
                    if (adapter == null) {
                        return;
                    }
                }
                
                adapter.notifyDataSetChanged();
            }
            break;
            
            // play the selected audio of a reply
            case 1000: {
                // An index outside the reply list or its audio list makes this case do nothing.
                if (activity.playingGroup >= 0 && activity.playingGroup < activity.replyList.size()) {
                    List<ResourceModel> audioList = activity.replyList.get(activity.playingGroup).audioList;
                    if (audioList.size() > activity.audioIndex && activity.audioIndex >= 0) {
                        activity.playAudio(Uri.parse(audioList.get(activity.audioIndex).resourceUrl));
                    }
                }
            }
            break;
        }
    }
}
