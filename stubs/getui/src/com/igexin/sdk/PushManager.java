// Stand-in for the Getui push SDK's PushManager.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Getui is a push service that can't be had here: this only records what the app sets up (its push
 * service, its intent service, the bound alias) and adds sendPayload, which hands a pushed payload
 * to the registered intent service the way a transmission message would arrive.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userPushService) {
        pushService = userPushService;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        intentService = userIntentService;
    }

    public void bindAlias(Context context, String alias) {
        this.alias = alias;
    }

    public void unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias.equals(this.alias)) {
            this.alias = null;
        }
    }

    /** Starts the registered intent service, whose onReceiveMessageData gets the payload. */
    public void sendPayload(Context context, byte[] payload) {
        context.startService(new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, UUID.randomUUID().toString()));
    }
}
