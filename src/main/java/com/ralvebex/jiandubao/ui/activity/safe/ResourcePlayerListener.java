/*
 * Turns player callbacks into message 257 on the activity's handler, so the list state changes on
 * that handler's thread. Stop and complete post "stop" at once; start posts "start" after 100 ms.
 * Each callback also writes a debug log.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.net.Uri;
import android.os.Message;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.common.audio.PlaybackCallback;

/**
 * 播放监听动作
 */
class ResourcePlayerListener implements PlaybackCallback
{

    final SafeConfideDetailActivity activity;

    ResourcePlayerListener(SafeConfideDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStop(Uri uri)
    {
        KLog.d(ResourcePlayerListener.class.getName(), "onStop");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onComplete(Uri uri)
    {
        KLog.d(ResourcePlayerListener.class.getName(), "onComplete");
        Message message = new Message();
        message.what = 257;
        message.obj = "stop";
        activity.handler.sendMessage(message);
    }

    @Override
    public void onStart(Uri uri)
    {
        KLog.d(ResourcePlayerListener.class.getName(), "onStart");
        Message message = new Message();
        message.what = 257;
        message.obj = "start";
        // This "start" message begins the once-a-second playDuration ticks in the handler.
        activity.handler.sendMessageDelayed(message, 100);
    }
}
