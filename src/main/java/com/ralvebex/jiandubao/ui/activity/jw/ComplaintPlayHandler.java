/*
 * Drives audio playback on the complaint detail screen through three message codes. Code 101 plays
 * the record at the activity's pendingIndex, and code 1000 plays the reply audio at
 * playGroupIndex/playItemIndex. Code 257 carries a state string: "start" or "continue" marks the
 * target item as playing, counts seconds in playDuration and posts the next tick; any other value
 * clears the flag and cancels pending ticks. The activity's index fields and lists are shared
 * state, so they must be set before a message is sent, and after each update the matching adapter
 * is refreshed.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;

import java.util.List;

class ComplaintPlayHandler extends Handler {
    final ComplaintDetailActivity activity;

    ComplaintPlayHandler(ComplaintDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        // 101 plays the selected record, 257 updates the playing state every second, 1000 plays a reply's audio
        if(what != 101) {
            if(what != 257) {
                // An index out of range drops the message silently, so nothing plays and no error
                // is raised.
                if(what == 1000 && this.activity.playGroupIndex >= 0 && this.activity.playGroupIndex < this.activity.replyList.size()) {
                    List<ResourceModel> audioList = this.activity.replyList.get(this.activity.playGroupIndex).audioList;
                    if(audioList.size() > this.activity.playItemIndex && this.activity.playItemIndex >= 0) {
                        Uri uri = Uri.parse(audioList.get(this.activity.playItemIndex).resourceUrl);
                        ComplaintDetailActivity.callHandleImageUri(this.activity, uri);
                    }
                }
            } else {
                // The state comes from the playback callbacks or from this handler's own
                // reschedule; a null obj falls to the stop branch because TextUtils.equals(null,
                // "start") is false.
                String state = (String)message.obj;
                // audioSelected picks the target: the record at pendingIndex, or the audio at
                // playItemIndex inside the reply at playGroupIndex.
                if(!this.activity.audioSelected) {
                    // Any state other than "start" or "continue", such as "stop", ends the tick
                    // chain here.
                    if(!TextUtils.equals(state, "start") && !TextUtils.equals(state, "continue")) {
                        this.activity.recordList.get(this.activity.pendingIndex).isPlaying = false;
                        // Removing queued 257 messages stops a "continue" that is already
                        // scheduled from marking the item as playing again after a stop.
                        this.activity.playHandler.removeMessages(257);
                    } else {
                        this.activity.recordList.get(this.activity.pendingIndex).isPlaying = true;
                        if(TextUtils.equals(state, "start")) {
                            this.activity.recordList.get(this.activity.pendingIndex).playDuration = 0;
                        } else {
                            // Each one-second tick adds one, so playDuration counts whole seconds:
                            // "start" sets it to 0, and three later "continue" ticks leave it at
                            // 3.
                            ++this.activity.recordList.get(this.activity.pendingIndex).playDuration;
                        }

                        // A new Message is built because the Looper recycles the delivered one
                        // after handleMessage returns.
                        Message nextMessage = new Message();
                        nextMessage.what = 257;
                        nextMessage.obj = "continue";
                        this.activity.playHandler.sendMessageDelayed(nextMessage, 1000L);
                    }

                    activity.recordAdapter.notifyDataSetChanged();
                } else {
                    // Returning here posts no further tick, so a stale group index ends the chain.
                    if(this.activity.playGroupIndex < 0 || this.activity.playGroupIndex >= this.activity.replyList.size()) {
                        return;
                    }

                    List<ResourceModel> audioList = this.activity.replyList.get(this.activity.playGroupIndex).audioList;
                    if(audioList.size() <= this.activity.playItemIndex || this.activity.playItemIndex < 0) {
                        return;
                    }

                    if(!TextUtils.equals(state, "start") && !TextUtils.equals(state, "continue")) {
                        audioList.get(this.activity.playItemIndex).isPlaying = false;
                        this.activity.playHandler.removeMessages(257);
                    } else {
                        audioList.get(this.activity.playItemIndex).isPlaying = true;
                        if(TextUtils.equals(state, "start")) {
                            audioList.get(this.activity.playItemIndex).playDuration = 0;
                        } else {
                            ++audioList.get(this.activity.playItemIndex).playDuration;
                        }

                        Message nextMessage = new Message();
                        nextMessage.what = 257;
                        nextMessage.obj = "continue";
                        this.activity.playHandler.sendMessageDelayed(nextMessage, 1000L);
                    }

                    // Each reply group has its own nested RecordAdapter, looked up by
                    // playGroupIndex, so only that group's list is redrawn.
                    if(this.activity.replyAdapter.getRecordAdapters() == null) {
                        return;
                    }

                    RecordAdapter adapter = (RecordAdapter)this.activity.replyAdapter.getRecordAdapters().get(this.activity.playGroupIndex);
                    if(adapter == null) {
                        return;
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            ComplaintDetailActivity detailActivity = this.activity;
            // The record's resourceUrl is parsed into a Uri and handed to the activity to play.
            ComplaintDetailActivity.callHandleImageUri(detailActivity, Uri.parse(this.activity.recordList.get(this.activity.pendingIndex).resourceUrl));
        }

    }
}
