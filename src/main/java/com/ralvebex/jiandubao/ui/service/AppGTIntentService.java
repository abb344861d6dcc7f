/*
 * Subclasses the push SDK's intent service but acts only on pass-through data; the process id,
 * client id, online state, command result and notification arrival and click callbacks are all
 * empty, so those events are ignored here.
 */
package com.ralvebex.jiandubao.ui.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ralvebex.jiandubao.common.NotificationUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * Receives the Getui pushes. A pass-through message means a new notification: its text goes to the
 * status bar, and the screens that show the unread marker reload it on NEW_NOTIFICATION.
 */
public class AppGTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The hash of the message id is used as the notification id, and the payload bytes are
        // decoded as UTF-8 to form the notification text.
        NotificationUtils.showNotification(context, msg.getMessageId().hashCode(), new String(msg.getPayload(), StandardCharsets.UTF_8));
        // Posted on the default EventBus only after the notification call returns; the thread each
        // subscriber runs on depends on its own thread mode.
        EventBus.getDefault().post(new AppEvent(EventType.NEW_NOTIFICATION));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
