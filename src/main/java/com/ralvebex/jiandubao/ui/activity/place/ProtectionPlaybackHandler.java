/*
 * Drives audio for ProtectionDetailActivity through three kinds of message. Message 101 plays the
 * record-level item at lastIndex, and 1000 plays the reply item at groupIndex and childIndex. 257
 * is a progress tick whose obj is "start", "continue" or "stop"; ProtectionPlaybackListener sends
 * it, and so does this handler itself. audioActive decides whether a tick updates a reply's audio
 * list or the record list, and the matching adapter is then refreshed.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;

import java.util.List;

class ProtectionPlaybackHandler extends Handler {

    final ProtectionDetailActivity activity;

    ProtectionPlaybackHandler(ProtectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Uri uri;
        switch (message.what) {
            case 101:
                uri = Uri.parse(activity.audioModels.get(activity.lastIndex).resourceUrl);
                activity.startPlayback(uri);
                break;
            case 1000:
                // An index out of range, such as groupIndex -1 before any reply tap, drops the
                // message without playing anything.
                if (activity.groupIndex < 0 || activity.groupIndex >= activity.replyList.size())
                    return;
                List<ResourceModel> audioModels = activity.replyList.get(activity.groupIndex).audioList;
                if (audioModels.size() <= activity.childIndex || activity.childIndex < 0)
                    return;
                uri = Uri.parse(audioModels.get(activity.childIndex).resourceUrl);
                activity.startPlayback(uri);
                break;
            case 257:
                String obj = (String) message.obj;
                if (activity.audioActive) {//replyAdapter
                    if (activity.groupIndex < 0 || activity.groupIndex >= activity.replyList.size())
                        return;
                    List<ResourceModel> replyAudios = activity.replyList.get(activity.groupIndex).audioList;
                    if (replyAudios.size() <= activity.childIndex || activity.childIndex < 0)
                        return;
                    // Each start or continue tick marks the item as playing and schedules the next
                    // "continue" one second later, so playDuration counts seconds: "start" sets it
                    // to 0, and three later ticks bring it to 3.
                    if (TextUtils.equals(obj, "start")
                            || TextUtils.equals(obj, "continue")) {//开始播放或继续播放
                        replyAudios.get(activity.childIndex).isPlaying = true;
                        if (TextUtils.equals(obj, "start")) {
                            replyAudios.get(activity.childIndex).playDuration = 0;//此处会把duration置成0
                        } else {
                            replyAudios.get(activity.childIndex).playDuration = replyAudios.get(activity.childIndex).playDuration + 1;
                        }

                        Message next = new Message();
                        next.what = 257;
                        next.obj = "continue";
                        activity.playHandler.sendMessageDelayed(next, 1000);//发送一个延迟1秒的定时器
                    } else {//停止播放
                        replyAudios.get(activity.childIndex).isPlaying = false;
                        activity.playHandler.removeMessages(257);//移除所有队列中的定时任务
                    }
                    // Only the RecordAdapter for the current group is refreshed. A missing list or
                    // adapter skips the refresh, but the model has already been updated.
                    if (activity.replyAdapter.getRecordAdapters() == null)
                        return;
                    RecordAdapter recordAdapter = activity.replyAdapter.getRecordAdapters().get(activity.groupIndex);
                    if (recordAdapter == null)
                        return;
                    recordAdapter.notifyDataSetChanged();

                } else {//recordAdapter
                    if (TextUtils.equals(obj, "start")
                            || TextUtils.equals(obj, "continue")) {//开始播放或继续播放
                        activity.audioModels.get(activity.lastIndex).isPlaying = true;
                        if (TextUtils.equals(obj, "start")) {
                            activity.audioModels.get(activity.lastIndex).playDuration = 0;
                        } else {
                            activity.audioModels.get(activity.lastIndex).playDuration = activity.audioModels.get(activity.lastIndex).playDuration + 1;
                        }

                        Message next = new Message();
                        next.what = 257;
                        next.obj = "continue";
                        activity.playHandler.sendMessageDelayed(next, 1000);
                    } else {
                        activity.audioModels.get(activity.lastIndex).isPlaying = false;
                        activity.playHandler.removeMessages(257);
                    }
                    activity.recordAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
