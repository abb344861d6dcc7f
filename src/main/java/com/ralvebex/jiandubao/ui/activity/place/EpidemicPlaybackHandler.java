/*
 * Drives the playing state of the clip at audioPosition in audioModels from message 257, ticking
 * its played seconds once per second and refreshing the list on every step, and replays that clip
 * on message 101.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralvebex.jiandubao.bean.ResourceModel;

class EpidemicPlaybackHandler extends Handler {
    final PublishEpidemicActivity activity;

    // 播放录音时的联动
    EpidemicPlaybackHandler(PublishEpidemicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 257:
                String obj = (String) msg.obj;
                if (TextUtils.equals(obj, "start") || TextUtils.equals(obj, "continue")) {
                    this.activity.audioModels.get(this.activity.audioPosition).isPlaying = true;
                    // "start" resets the counter and "continue" adds one. Each pass schedules the
                    // next "continue" 1000 ms later, so after a start and three ticks playDuration
                    // is 3.
                    if (TextUtils.equals(obj, "start")) {
                        this.activity.audioModels.get(this.activity.audioPosition).playDuration = 0;
                    } else {
                        this.activity.audioModels.get(this.activity.audioPosition).playDuration += 1;
                    }

                    Message next = new Message();
                    next.what = 257;
                    next.obj = "continue";
                    this.activity.handler.sendMessageDelayed(next, 1000);

                } else {
                    this.activity.audioModels.get(this.activity.audioPosition).isPlaying = false;

                    // Dropping all queued 257 messages ends the tick chain; without it a pending
                    // "continue" would mark the clip as playing again after it stopped.
                    activity.handler.removeMessages(257);
                }

                activity.refreshAudioList();
                break;

            case 101:
                activity.playAudio(activity.audioPosition);
                break;
        }
    }
}
