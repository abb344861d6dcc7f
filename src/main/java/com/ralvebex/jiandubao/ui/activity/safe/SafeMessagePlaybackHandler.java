/*
 * Drives audio on the message detail screen with three messages. Message 101 plays record item
 * playingIndex. Message 1000 plays clip audioItemIndex of reply audioGroupIndex. Message 257
 * tracks progress, and activity.audioPlaying picks its target: false means recordResourceList,
 * true means the reply's audioList. A "start" or "continue" marks the item playing and reposts
 * "continue" every second, and anything else clears the flag.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;

import java.util.List;

class SafeMessagePlaybackHandler extends Handler {

    final SafeMessageDetailActivity activity;

    SafeMessagePlaybackHandler(SafeMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 257:
                String action = (String) msg.obj;
                // In this branch playingIndex is used as is, so it must point into
                // recordResourceList.
                if (!activity.audioPlaying) {
                    if (!TextUtils.equals(action, "start") && !TextUtils.equals(action, "continue")) {
                        activity.recordResourceList.get(activity.playingIndex).isPlaying = false;
                        // Removing queued 257 messages ends the one-second loop, so a pending
                        // "continue" cannot mark the item playing again.
                        activity.handler.removeMessages(257);
                    } else {
                        activity.recordResourceList.get(activity.playingIndex).isPlaying = true;
                        if (TextUtils.equals(action, "start")) {
                            activity.recordResourceList.get(activity.playingIndex).playDuration = 0;
                        } else {
                            // playDuration counts seconds. "start" followed by two "continue"
                            // ticks gives 2.
                            activity.recordResourceList.get(activity.playingIndex).playDuration++;
                        }
                        Message next = new Message();
                        next.what = 257;
                        next.obj = "continue";
                        activity.handler.sendMessageDelayed(next, 1000);
                    }
                    // The whole record adapter is refreshed so the row's icon and duration redraw.
                    activity.recordAdapter.notifyDataSetChanged();
                } else {
                    // Out-of-range indexes end handling without touching any item, for example
                    // audioGroupIndex -1 or audioItemIndex equal to audioList.size().
                    if (activity.audioGroupIndex < 0 || activity.audioGroupIndex >= activity.replyList.size()) {
                        return;
                    }
                    List<ResourceModel> models = activity.replyList.get(activity.audioGroupIndex).audioList;
                    if (models.size() <= activity.audioItemIndex || activity.audioItemIndex < 0) return;
                    if (!TextUtils.equals(action, "start") && !TextUtils.equals(action, "continue")) {
                        models.get(activity.audioItemIndex).isPlaying = false;
                        activity.handler.removeMessages(257);
                    } else {
                        models.get(activity.audioItemIndex).isPlaying = true;
                        if (TextUtils.equals(action, "start")) {
                            models.get(activity.audioItemIndex).playDuration = 0;
                        } else {
                            models.get(activity.audioItemIndex).playDuration++;
                        }
                        Message next = new Message();
                        next.what = 257;
                        next.obj = "continue";
                        activity.handler.sendMessageDelayed(next, 1000);
                    }
                    // Only this reply's nested adapter is refreshed. A null adapter list or a null
                    // entry skips the redraw.
                    if (activity.replyAdapter.getRecordAdapters() == null) return;
                    RecordAdapter recordAdapter = activity.replyAdapter.getRecordAdapters().get(activity.audioGroupIndex);
                    if (recordAdapter != null) {
                        recordAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 101:
                // playingIndex is set by the row click before that click sends message 101.
                Uri uri = Uri.parse(activity.recordResourceList.get(activity.playingIndex).resourceUrl);
                activity.playAudio(uri);
                break;
            case 1000:
                // Message 1000 plays the selected reply clip. It does nothing when either index
                // falls outside its list.
                if (activity.audioGroupIndex >= 0 && activity.audioGroupIndex < activity.replyList.size()) {
                    List<ResourceModel> models = activity.replyList.get(activity.audioGroupIndex).audioList;
                    if (models.size() <= activity.audioItemIndex || activity.audioItemIndex < 0) return;
                    Uri uri1 = Uri.parse(models.get(activity.audioItemIndex).resourceUrl);
                    activity.playAudio(uri1);
                }
                break;
        }
    }
}
